package com.huawei.android.dsm.notepad.account.register;

final class ResetPasswordCheckThread extends Thread {
    final NewResetPasswordActivity activity;

    ResetPasswordCheckThread(NewResetPasswordActivity newresetpasswordactivity) {
        activity = newresetpasswordactivity;
    }

    @Override
    public final void run() {
        NewResetPasswordActivity.resetPassword(activity);
    }
}
