/*
 * Runs UI updates for VerifyPhoneNumberActivity from posted message codes. Code 1 comes from the
 * countdown timer, codes 2 to 4 from the code-sending thread, codes 4 to 6 from the reset thread,
 * and code 7 shows the too-many-requests warning. Codes 3 and 6 carry the server result code in
 * msg.obj.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class VerifyPhoneHandler extends Handler
{
  final VerifyPhoneNumberActivity activity;

  VerifyPhoneHandler(VerifyPhoneNumberActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      break;
    case 1:
      this.activity.onCountdownTick();
      break;
    case 2:
      this.activity.dismissVerifyDialog();
      Toast.makeText(this.activity, R.string.verificode_has_benn_sent, Toast.LENGTH_LONG).show();
      // After a code is sent, the countdown is reset, shown and restarted, and the code field is
      // cleared, in this order.
      this.activity.resetCountdown();
      this.activity.showCountdown();
      this.activity.resetCanResend();
      this.activity.verifyCodeInput.setText("");
      this.activity.startCountdown();
      break;
    case 3:
      this.activity.dismissVerifyDialog();
      // msg.obj is concatenated into the text, so a missing code prints as "null".
      this.activity.showErrorDialog(this.activity.getText(R.string.get_verificode_failed).toString() + msg.obj + ")");
      break;
    case 4:
      this.activity.dismissVerifyDialog();
      this.activity.showErrorDialog(this.activity.getText(R.string.login_error500).toString());
      break;
    case 5:
      this.activity.onResetPasswordSuccess();
      break;
    case 6:
      if (this.activity.resetDialog != null)
        this.activity.resetDialog.dismiss();
      this.activity.showErrorDialog(this.activity.getText(R.string.reset_password_failed_content).toString() + msg.obj + ")");
      break;
    case 7:
      this.activity.showErrorDialog(this.activity.getText(R.string.get_verifycode_too_more).toString());
    }
  }
}
