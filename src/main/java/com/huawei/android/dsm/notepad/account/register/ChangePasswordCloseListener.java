/*
 * Closes the password change screen by finishing the activity, with no save or confirmation step.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.view.View;

final class ChangePasswordCloseListener
    implements android.view.View.OnClickListener
{

    final ChangePasswordActivity activity;

    ChangePasswordCloseListener(ChangePasswordActivity changePasswordActivity)
    {
        activity = changePasswordActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
