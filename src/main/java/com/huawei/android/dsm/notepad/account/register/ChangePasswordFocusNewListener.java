package com.huawei.android.dsm.notepad.account.register;

import android.view.KeyEvent;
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
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        // 5 is IME_ACTION_NEXT. 0 is IME_ACTION_UNSPECIFIED, which a hardware Enter key also
        // reports. Returning true consumes the action.
        if(i == 5 || i == 0)
        {
            activity.newPasswordInput.requestFocus();
            return true;
        } else
        {
            return false;
        }
    }
}
