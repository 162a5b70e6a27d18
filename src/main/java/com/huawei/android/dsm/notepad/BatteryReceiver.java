/*
 * Turns battery broadcasts into a percentage stored in the activity's maxProgress field, which
 * BookCheckRunnable later compares with lowBatteryLevel. While the device is charging the value is
 * forced to 100, so a charging device never counts as low.
 */
package com.huawei.android.dsm.notepad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class BatteryReceiver extends BroadcastReceiver
{
    BatteryReceiver(CheckOldNoteDataActivity checkOldNoteDataActivity)
    {
        activity = checkOldNoteDataActivity;
    }

    @Override
    public final void onReceive(Context paramContext, Intent intent)
    {
        int i;
        if (intent != null)
        {
            if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction()))
            {
                i = intent.getIntExtra("level", 0);
                // Scales level to 0..100 with integer division; level 45 on scale 50 gives 4500 /
                // 50 = 90. A missing level extra reads as 0 and a missing scale as 100.
                this.activity.maxProgress = (i * 100 / intent.getIntExtra("scale", 100));
                i = intent.getIntExtra("status", 1);
                // Status 2 is the platform's charging value.
                if (i == 2)
                {
                    this.activity.maxProgress = 100;
                }

                NotepadLogger.writeLog("CheckOldNoteDataActivity", new StringBuilder().append("battery_status_charging=").append(i).append("(").append(i == 2).append("),当前电量百分比=").append(this.activity.maxProgress).toString());
            }
        }
    }

    final CheckOldNoteDataActivity activity;
}
