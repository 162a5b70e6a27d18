package com.huawei.android.dsm.notepad.account.login;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

/**
 * Runs on the thread that owns its looper. It turns the worker-thread message codes into changes
 * on the verify-phone screen.
 */
final class VerifyPhoneHandler extends Handler
{
  final VerifyPhoneNumberActivity activity;

  VerifyPhoneHandler(VerifyPhoneNumberActivity paramVerifyPhoneNumberActivity)
  {
    this.activity = paramVerifyPhoneNumberActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default:
      break;
    // Code 1 is a countdown tick posted by VerifyPhoneCountdownTask.
    case 1:
      VerifyPhoneNumberActivity.updateCountdown(this.activity);
      break;
    // Code 2 means the code was sent. The countdown is shown and the input cleared before the
    // timer starts.
    case 2:
      VerifyPhoneNumberActivity.dismissVerifyDialog(this.activity);
      Toast.makeText(this.activity, R.string.verificode_has_benn_sent, 1).show();
      VerifyPhoneNumberActivity.showCountdownView(this.activity);
      VerifyPhoneNumberActivity.hideResendView(this.activity);
      VerifyPhoneNumberActivity.clearVerifyCodeInput(this.activity);
      this.activity.startCountdown();
      break;
    case 3:
      VerifyPhoneNumberActivity.dismissVerifyDialog(this.activity);
      // obj carries the server result code, followed by a closing parenthesis.
      VerifyPhoneNumberActivity.showErrorDialog(this.activity, this.activity.getText(R.string.get_verificode_failed).toString() + paramMessage.obj + ")");
      break;
    case 4:
      VerifyPhoneNumberActivity.dismissVerifyDialog(this.activity);
      VerifyPhoneNumberActivity.showErrorDialog(this.activity, this.activity.getText(R.string.login_error500).toString());
      break;
    case 5:
      VerifyPhoneNumberActivity.onResetPasswordSuccess(this.activity);
      break;
    case 6:
      // resetDialog is null until it has been created.
      if (this.activity.resetDialog != null)
        this.activity.resetDialog.dismiss();
      VerifyPhoneNumberActivity.showErrorDialog(this.activity, this.activity.getText(R.string.reset_password_failed_content).toString() + paramMessage.obj + ")");
      break;
    case 7:
      VerifyPhoneNumberActivity.showErrorDialog(this.activity, this.activity.getText(R.string.get_verifycode_too_more).toString());
    }
  }
}
