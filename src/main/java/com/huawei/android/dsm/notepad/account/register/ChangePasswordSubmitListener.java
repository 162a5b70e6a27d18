/*
 * Submit button handler. readInputs runs before checkInputs, so the check works on the text just
 * entered.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.view.View;

final class ChangePasswordSubmitListener
    implements android.view.View.OnClickListener
{

    final ChangePasswordActivity activity;

    ChangePasswordSubmitListener(ChangePasswordActivity changePasswordActivity)
    {
        activity = changePasswordActivity;
    }

    @Override
    public final void onClick(View view)
    {
        ChangePasswordActivity.readInputs(activity);
        ChangePasswordActivity.checkInputs(activity);
    }
}
