/*
 * Runs NewResetPasswordActivity.resetPassword for the given activity on a separate thread instead
 * of the caller's.
 */
package com.huawei.android.dsm.notepad.account.register;

final class ResetPasswordCheckThread extends Thread {
    final NewResetPasswordActivity activity;

    ResetPasswordCheckThread(NewResetPasswordActivity newResetPasswordActivity) {
        activity = newResetPasswordActivity;
    }

    @Override
    public final void run() {
        NewResetPasswordActivity.resetPassword(activity);
    }
}
