package com.huawei.android.dsm.notepad.account.register;

final class OldUserInitThread extends Thread
{

    final AccountInfoOldUserActivity activity;

    OldUserInitThread(AccountInfoOldUserActivity accountinfooldusersactivity)
    {
        activity = accountinfooldusersactivity;
    }

    @Override
    public final void run()
    {
        // Keeps getServerUserInfo off the UI thread once the thread is started.
        AccountInfoOldUserActivity.bindEmail(activity);
    }
}
