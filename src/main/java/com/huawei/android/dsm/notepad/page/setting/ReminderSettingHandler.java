/*
 * Runs reminder rescheduling on the looper handed in by ReminderSettingService. Every message,
 * whatever its code, then releases the wake lock identified by arg1.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.android.dsm.notepad.page.fingerpaint.ReminderSettingReceiver;
import com.huawei.android.dsm.notepad.page.fingerpaint.ReminderUtil;

final class ReminderSettingHandler extends Handler
{
    final ReminderSettingService service;

    public ReminderSettingHandler(ReminderSettingService reminderSettingService, Looper looper)
    {
        super(looper);
        service = reminderSettingService;
    }

    @Override
    public final void handleMessage(Message message)
    {
        boolean flag = true;
        switch(message.what)
        {
        // For code 1, an arg2 of 1 passes true to rescheduleAll, and any other arg2 passes false.
        // For code 2, arg2 is passed to rescheduleReminder.
        case 1:
            if(message.arg2 != 1)
                flag = false;
            ReminderUtil.rescheduleAll(flag);
            break;

        case 2:
            ReminderUtil.rescheduleReminder(message.arg2);
            break;
        }
        // Outside the switch, so this runs for unknown codes too.
        ReminderSettingReceiver.releaseStartWakeLock(service, message.arg1);
    }
}
