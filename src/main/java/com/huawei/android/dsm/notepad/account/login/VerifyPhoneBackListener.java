/*
 * Closes VerifyPhoneNumberActivity when the attached view is clicked.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.view.View;

final class VerifyPhoneBackListener
  implements View.OnClickListener
{
  final VerifyPhoneNumberActivity activity;

  VerifyPhoneBackListener(VerifyPhoneNumberActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.finish();
  }
}
