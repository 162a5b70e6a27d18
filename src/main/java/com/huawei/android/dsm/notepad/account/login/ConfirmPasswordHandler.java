/*
 * Turns the status codes posted by ConfirmPasswordCheckThread into UI. Code 1 shows a toast and
 * opens phone verification, codes 2, 3 and 5 show a warning dialog, and any other code does
 * nothing. Before any of this, the progress dialog is dismissed for every message.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class ConfirmPasswordHandler extends Handler
{
  final ConfirmNewPasswordActivity activity;

  ConfirmPasswordHandler(ConfirmNewPasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    if (this.activity.progressDialog != null)
      this.activity.progressDialog.dismiss();
    switch (msg.what)
    {
    default:
      break;
    case 1:
      Toast.makeText(this.activity, R.string.verificode_has_benn_sent, Toast.LENGTH_LONG).show();
      ConfirmNewPasswordActivity.startVerifyPhoneNumber(this.activity);
      break;
    case 2:
      // Null is replaced so that the error text shows an empty code rather than "null".
      if (this.activity.verifyCode == null)
        this.activity.verifyCode = "";
      // For any other code, the raw result code is appended to the failure text and followed by a
      // closing parenthesis.
      if ("70002001".equals(this.activity.verifyCode))
        ConfirmNewPasswordActivity.showWarningDialog(this.activity, this.activity.getText(R.string.account_cellphone_does_not_exist).toString());
      else
        ConfirmNewPasswordActivity.showWarningDialog(this.activity, this.activity.getText(R.string.get_verificode_failed).toString() + this.activity.verifyCode + ")");
      break;
    case 3:
      ConfirmNewPasswordActivity.showWarningDialog(this.activity, this.activity.getText(R.string.login_error500).toString());
      break;
    case 5:
      ConfirmNewPasswordActivity.showWarningDialog(this.activity, this.activity.getText(R.string.get_verifycode_too_more).toString());
    }
  }
}
