package com.huawei.android.dsm.notepad.account.login;

import android.view.KeyEvent;
import android.widget.TextView;

final class VerifyPhoneEditorListener
  implements TextView.OnEditorActionListener
{
  final VerifyPhoneNumberActivity activity;

  VerifyPhoneEditorListener(VerifyPhoneNumberActivity paramVerifyPhoneNumberActivity)
  {
    this.activity = paramVerifyPhoneNumberActivity;
  }

  @Override
  public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    // 5 is IME_ACTION_NEXT and 0 is IME_ACTION_UNSPECIFIED or IME_NULL. Returning false lets
    // default handling continue.
    if ((paramInt == 5) || (paramInt == 0))
    {
      NewLoginActivity.hideSoftInput(this.activity);
      this.activity.resetPassword();
    }
    return false;
  }
}
