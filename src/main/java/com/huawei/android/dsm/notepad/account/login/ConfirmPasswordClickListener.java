/*
 * Starts the new-password submission in ConfirmNewPasswordActivity on each click of the attached
 * view.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.view.View;

final class ConfirmPasswordClickListener
  implements View.OnClickListener
{
  final ConfirmNewPasswordActivity activity;

  ConfirmPasswordClickListener(ConfirmNewPasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    ConfirmNewPasswordActivity.submitNewPassword(this.activity);
  }
}
