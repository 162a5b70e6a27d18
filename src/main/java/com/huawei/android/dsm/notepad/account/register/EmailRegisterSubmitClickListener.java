/*
 * Submits email registration from the register button. The activity's readInput runs first and
 * checkAndRegister second, the same order as the keyboard Done path.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.view.View;

final class EmailRegisterSubmitClickListener implements View.OnClickListener {
    final EmailRegisterActivity activity;

    EmailRegisterSubmitClickListener(EmailRegisterActivity emailRegisterActivity) {
        activity = emailRegisterActivity;
    }

    @Override
    public final void onClick(View view) {
        EmailRegisterActivity.readInput(activity);
        EmailRegisterActivity.checkAndRegister(activity);
    }
}
