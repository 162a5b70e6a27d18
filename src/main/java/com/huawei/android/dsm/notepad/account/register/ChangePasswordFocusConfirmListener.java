package com.huawei.android.dsm.notepad.account.register;

import android.view.KeyEvent;
import android.widget.TextView;

final class ChangePasswordFocusConfirmListener
    implements android.widget.TextView.OnEditorActionListener
{

    final ChangePasswordActivity activity;

    ChangePasswordFocusConfirmListener(ChangePasswordActivity changePasswordActivity)
    {
        activity = changePasswordActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        // Same action ids as the new-password field. Focus moves on to verificationCodeInput, and
        // the action is consumed.
        if(i == 5 || i == 0)
        {
            activity.verificationCodeInput.requestFocus();
            return true;
        } else
        {
            return false;
        }
    }
}
