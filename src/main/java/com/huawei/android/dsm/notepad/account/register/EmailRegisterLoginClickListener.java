/*
 * Opens NewLoginActivity from the email registration screen with an explicit intent that also
 * carries a custom action string. The registration activity is not finished, so Back returns to
 * it.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.content.Intent;
import android.view.View;

import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;

final class EmailRegisterLoginClickListener implements View.OnClickListener {
    final EmailRegisterActivity activity;

    EmailRegisterLoginClickListener(EmailRegisterActivity emailRegisterActivity) {
        activity = emailRegisterActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(); 
        intent.setClass(activity.context, NewLoginActivity.class);
        intent.setAction("com.huawei.android.dsm.notepad.account.register.LOGIN_ACTION");
        activity.startActivity(intent);
    }
}
