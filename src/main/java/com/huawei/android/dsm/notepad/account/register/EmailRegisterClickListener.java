/*
 * Opens EmailRegisterActivity from the phone registration page with an explicit intent and no
 * extras; the phone page is not finished and stays beneath it.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.content.Intent;
import android.view.View;

final class EmailRegisterClickListener
    implements android.view.View.OnClickListener
{

    final PhoneNumRegisterActivity activity;

    EmailRegisterClickListener(PhoneNumRegisterActivity phoneNumRegisterActivity)
    {
        activity = phoneNumRegisterActivity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity.context, EmailRegisterActivity.class);
        activity.startActivity(intent);
    }
}
