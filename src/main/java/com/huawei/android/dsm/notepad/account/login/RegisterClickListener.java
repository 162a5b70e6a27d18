/*
 * Click handler that opens PhoneNumRegisterActivity on top of the login screen and leaves the
 * login screen open. The intent carries the login activity's class name as its action.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.content.Intent;
import android.view.View;

import com.huawei.android.dsm.notepad.account.register.PhoneNumRegisterActivity;

final class RegisterClickListener implements View.OnClickListener
{
    final NewLoginActivity activity;

    RegisterClickListener(NewLoginActivity loginActivity) 
    {
        super();
        activity = loginActivity;
    }
    
    @Override
    public final void onClick(View v) 
    {
        Intent registerIntent = new Intent();
        // Uses activity.context, which initViews sets before this listener is attached.
        registerIntent.setClass(activity.context, PhoneNumRegisterActivity.class);
        registerIntent.setAction("com.huawei.android.dsm.notepad.account.login.NewLoginActivity");
        activity.startActivity(registerIntent);
    }
}
