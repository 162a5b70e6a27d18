/*
 * Starts the password reset in VerifyPhoneNumberActivity on each click of the attached view.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.view.View;

final class VerifyPhoneResendListener
  implements View.OnClickListener
{
  final VerifyPhoneNumberActivity activity;

  VerifyPhoneResendListener(VerifyPhoneNumberActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.resetPassword();
  }
}
