/*
 * Runs on the timer's thread and only posts message 6 to the registration activity's handler, so
 * the activity handles it on that handler's thread.
 */
package com.huawei.android.dsm.notepad.account.register;

import java.util.TimerTask;

final class PhoneNumTimeoutTask extends TimerTask
{
    final PhoneNumRegisterActivity activity;

    PhoneNumTimeoutTask(PhoneNumRegisterActivity phoneNumRegisterActivity)
    {
        activity = phoneNumRegisterActivity;
    }

    @Override
    public final void run()
    {
        activity.handler.sendEmptyMessage(6);
    }
}
