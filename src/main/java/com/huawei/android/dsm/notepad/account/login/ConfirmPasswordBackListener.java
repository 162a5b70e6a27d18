/*
 * Closes ConfirmNewPasswordActivity when the attached view is clicked.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.view.View;

final class ConfirmPasswordBackListener
  implements View.OnClickListener
{
  final ConfirmNewPasswordActivity activity;

  ConfirmPasswordBackListener(ConfirmNewPasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.finish();
  }
}
