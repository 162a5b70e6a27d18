/*
 * Click handler that replaces the login screen with NewResetPasswordActivity: it starts that
 * activity, then finishes the login activity, so the login activity is not left beneath it.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.content.Intent;
import android.view.View;

import com.huawei.android.dsm.notepad.account.register.NewResetPasswordActivity;

final class ForgetPasswordClickListener implements View.OnClickListener
{
    final NewLoginActivity activity;
    
    ForgetPasswordClickListener(NewLoginActivity loginActivity) 
    {
        super();
        activity = loginActivity;
    }
    
    @Override
    public final void onClick(View v) 
    {
        Intent resetPasswordIntent = new Intent();
        // The action is an empty string; the explicit class set on the next line decides the
        // target.
        resetPasswordIntent.setAction("");
        resetPasswordIntent.setClass(activity, NewResetPasswordActivity.class);
        activity.startActivity(resetPasswordIntent);
        activity.finish();
    }
}
