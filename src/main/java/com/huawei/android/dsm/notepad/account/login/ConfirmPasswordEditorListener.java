/*
 * Moves focus to the activity's password field when the keyboard's Next action or the Enter key
 * (IME_NULL) is used, and consumes that action.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ConfirmPasswordEditorListener
  implements TextView.OnEditorActionListener
{
  final ConfirmNewPasswordActivity activity;

  ConfirmPasswordEditorListener(ConfirmNewPasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
  {
    boolean handled = false;
    if ((actionId == EditorInfo.IME_ACTION_NEXT) || (actionId == EditorInfo.IME_NULL))
    {
      this.activity.passwordEdit.requestFocus();
      handled = true;
    }
    // True tells the framework the action was handled; any other action returns false and gets
    // default handling.
    return handled;
  }
}
