package com.huawei.android.dsm.notepad.account.register;

final class ChangePasswordLoadThread extends Thread
{

    final ChangePasswordActivity activity;

    ChangePasswordLoadThread(ChangePasswordActivity changePasswordActivity)
    {
        activity = changePasswordActivity;
    }

    @Override
    public final void run()
    {
        // Keeps changePassword off the UI thread once the thread is started.
        ChangePasswordActivity.changePassword(activity);
    }
}
