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
        // Started by startBindEmail: keeps bindEmail off the UI thread.
        AccountInfoOldUserActivity.bindEmail(activity);
    }
}
