package com.huawei.android.dsm.notepad.account.login;

import android.view.KeyEvent;
import android.widget.TextView;

final class ConfirmPasswordSubmitListener
  implements TextView.OnEditorActionListener
{
  final ConfirmNewPasswordActivity activity;

  ConfirmPasswordSubmitListener(ConfirmNewPasswordActivity paramConfirmNewPasswordActivity)
  {
    this.activity = paramConfirmNewPasswordActivity;
  }

  @Override
  public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    // Next or Enter on the last field hides the keyboard, then submits. Returning false keeps
    // default handling.
    if ((paramInt == 5) || (paramInt == 0))
    {
      NewLoginActivity.hideSoftInput(this.activity);
      ConfirmNewPasswordActivity.submitNewPassword(this.activity);
    }
    return false;
  }
}
