/*
 * On the Next action or IME_NULL, reads the inputs and validates them, the same path as the submit
 * button.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ChangePasswordEditorListener
    implements android.widget.TextView.OnEditorActionListener
{

    final ChangePasswordActivity activity;

    ChangePasswordEditorListener(ChangePasswordActivity changePasswordActivity)
    {
        activity = changePasswordActivity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if(actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_NULL)
        {
            ChangePasswordActivity.readInputs(activity);
            ChangePasswordActivity.checkInputs(activity);
        }
        // Returns false even after handling, so the editor still runs its default handling of the
        // action.
        return false;
    }
}
