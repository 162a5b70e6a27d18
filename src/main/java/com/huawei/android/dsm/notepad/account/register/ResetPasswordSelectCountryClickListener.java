/*
 * Starts SelectCountryActivity for a result with request code 0 from the reset screen, and the
 * pick returns through the activity's onActivityResult. Because the button listener uses the same
 * code, the result cannot show which of the two opened the picker.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.content.Intent;
import android.view.View;

import com.huawei.android.dsm.notepad.account.login.SelectCountryActivity;

final class ResetPasswordSelectCountryClickListener implements View.OnClickListener {
    final NewResetPasswordActivity activity;

    ResetPasswordSelectCountryClickListener(NewResetPasswordActivity newResetPasswordActivity) {
        activity = newResetPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity.context, SelectCountryActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
