/*
 * Click handler that runs the owning activity's login() validation and request on each tap.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
    final NewLoginActivity activity;

    LoginClickListener(NewLoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.login();
    }
}
