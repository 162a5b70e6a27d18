package com.huawei.android.dsm.notepad.account.login;

import android.view.View;

final class ConfirmPasswordClickListener
  implements View.OnClickListener
{
  final ConfirmNewPasswordActivity activity;

  ConfirmPasswordClickListener(ConfirmNewPasswordActivity paramConfirmNewPasswordActivity)
  {
    this.activity = paramConfirmNewPasswordActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Same submit path as the Enter action, but the keyboard is not hidden first.
    ConfirmNewPasswordActivity.submitNewPassword(this.activity);
  }
}
