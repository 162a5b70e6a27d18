package com.huawei.android.dsm.notepad.account.login;

import android.view.View;

/**
 * Resend button that requests a new verification code on every click.
 */
final class VerifyPhoneResendListener
  implements View.OnClickListener
{
  final VerifyPhoneNumberActivity activity;

  VerifyPhoneResendListener(VerifyPhoneNumberActivity paramVerifyPhoneNumberActivity)
  {
    this.activity = paramVerifyPhoneNumberActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.resetPassword();
  }
}
