/*
 * Opens NewLoginActivity from the phone registration page with the register package's LOGIN_ACTION
 * string as the action. No extras are passed, and the registration page is not finished, so it
 * stays beneath the login screen.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.content.Intent;
import android.view.View;

import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;

final class LoginClickListener
    implements android.view.View.OnClickListener
{

    final PhoneNumRegisterActivity activity;

    LoginClickListener(PhoneNumRegisterActivity phoneNumRegisterActivity)
    {
        activity = phoneNumRegisterActivity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity.context, NewLoginActivity.class);
        intent.setAction("com.huawei.android.dsm.notepad.account.register.LOGIN_ACTION");
        activity.startActivity(intent);
    }
}
