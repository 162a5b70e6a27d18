/*
 * A click here does not submit a reset; it only calls returnToLogin on the reset activity.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.view.View;

final class ResetPasswordSubmitClickListener implements View.OnClickListener {
    final NewResetPasswordActivity activity;

    ResetPasswordSubmitClickListener(NewResetPasswordActivity newResetPasswordActivity) {
        activity = newResetPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.returnToLogin();
    }
}
