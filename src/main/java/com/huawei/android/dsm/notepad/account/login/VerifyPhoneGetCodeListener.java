/*
 * Requests a new verification code only while the activity's canResend flag is set; otherwise it
 * shows a short toast and sends nothing.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class VerifyPhoneGetCodeListener
  implements View.OnClickListener
{
  final VerifyPhoneNumberActivity activity;

  VerifyPhoneGetCodeListener(VerifyPhoneNumberActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    if (this.activity.canResend)
      this.activity.requestVerifyCode();
    else
      Toast.makeText(this.activity, this.activity.getText(R.string.verifycode_hint2), Toast.LENGTH_SHORT).show();
  }
}
