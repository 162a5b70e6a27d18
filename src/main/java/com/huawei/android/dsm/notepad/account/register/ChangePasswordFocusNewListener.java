/*
 * On the Next action or IME_NULL, moves focus to the new password input and returns true to
 * consume the action. Any other action returns false and gets default handling.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ChangePasswordFocusNewListener
    implements android.widget.TextView.OnEditorActionListener
{

    final ChangePasswordActivity activity;

    ChangePasswordFocusNewListener(ChangePasswordActivity changePasswordActivity)
    {
        activity = changePasswordActivity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if(actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_NULL)
        {
            activity.newPasswordInput.requestFocus();
            return true;
        } else
        {
            return false;
        }
    }
}
