/*
 * Button handler that calls submitReset on the reset screen directly, without hiding the soft
 * keyboard as the keyboard-action path does.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.view.View;

final class ResetPasswordEmailClickListener implements View.OnClickListener {
    final NewResetPasswordActivity activity;

    ResetPasswordEmailClickListener(NewResetPasswordActivity newResetPasswordActivity) {
        activity = newResetPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        NewResetPasswordActivity.submitReset(activity);
    }
}
