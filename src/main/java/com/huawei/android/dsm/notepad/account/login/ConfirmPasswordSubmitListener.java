/*
 * On the keyboard's Next action or the Enter key (IME_NULL), hides the soft keyboard and submits
 * the new password.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ConfirmPasswordSubmitListener
  implements TextView.OnEditorActionListener
{
  final ConfirmNewPasswordActivity activity;

  ConfirmPasswordSubmitListener(ConfirmNewPasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
  {
    if ((actionId == EditorInfo.IME_ACTION_NEXT) || (actionId == EditorInfo.IME_NULL))
    {
      NewLoginActivity.hideSoftInput(this.activity);
      ConfirmNewPasswordActivity.submitNewPassword(this.activity);
    }
    // Returns false even after submitting, so the framework still applies its default handling for
    // the action.
    return false;
  }
}
