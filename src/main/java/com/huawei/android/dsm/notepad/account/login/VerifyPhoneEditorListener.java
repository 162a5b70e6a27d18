/*
 * On the keyboard's Next action or the Enter key (IME_NULL), hides the soft keyboard and starts
 * the password reset.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class VerifyPhoneEditorListener
  implements TextView.OnEditorActionListener
{
  final VerifyPhoneNumberActivity activity;

  VerifyPhoneEditorListener(VerifyPhoneNumberActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
  {
    if ((actionId == EditorInfo.IME_ACTION_NEXT) || (actionId == EditorInfo.IME_NULL))
    {
      NewLoginActivity.hideSoftInput(this.activity);
      this.activity.resetPassword();
    }
    // False is returned even then, which leaves the framework's default handling in place.
    return false;
  }
}
