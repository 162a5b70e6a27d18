/*
 * Leaves the reset screen for NewLoginActivity, using an explicit intent that also carries a
 * reset-success action string. The reset activity is finished, so Back from the login screen does
 * not return to it.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.content.Intent;
import android.view.View;

import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;

final class ResetPasswordSuccessLoginListener implements View.OnClickListener {
    final NewResetPasswordActivity activity;

    ResetPasswordSuccessLoginListener(NewResetPasswordActivity newResetPasswordActivity) {
        activity = newResetPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(); 
        intent.setAction("com.huawei.android.dsm.notepad.account.register.NewResetPasswordActivity.Reset_Success_Login_Action");
        intent.setClass(activity, NewLoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
