package com.huawei.android.dsm.notepad.account.login;

import android.view.KeyEvent;
import android.widget.TextView;

final class ConfirmPasswordEditorListener
  implements TextView.OnEditorActionListener
{
  final ConfirmNewPasswordActivity activity;

  ConfirmPasswordEditorListener(ConfirmNewPasswordActivity paramConfirmNewPasswordActivity)
  {
    this.activity = paramConfirmNewPasswordActivity;
  }

  @Override
  public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool = false;
    // Next or Enter moves focus to the password field. Returning true consumes the action so the
    // IME does not act on it as well.
    if ((paramInt == 5) || (paramInt == 0))
    {
      this.activity.passwordEdit.requestFocus();
      bool = true;
    }
    return bool;
  }
}
