/*
 * Receives the result code of the old-note check and routes it: 1 starts database setup and
 * restore, 2 shows the low battery dialog, and 3 and 4 finish the restore at once under a logged
 * label.
 */
package com.huawei.android.dsm.notepad;

import android.os.Handler;
import android.os.Message;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class CheckResultHandler extends Handler
{
    CheckResultHandler(CheckOldNoteDataActivity checkOldNoteDataActivity)
    {
        activity = checkOldNoteDataActivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // The battery receiver is unregistered on every message, before the switch, so battery
        // updates stop once any result arrives, even one with an unknown code.
        activity.unregisterReceiver(activity.batteryReceiver);
        switch (message.what)
        {
        case 1:
            NotepadLogger.writeLog("CheckOldNoteDataActivity", "mCheckHandler case HAS_CHECKED");
            activity.initDatabaseAndRestore();
            break;
        case 2:
            NotepadLogger.writeLog("CheckOldNoteDataActivity", "mCheckHandler case LOW_BATTERY");
            activity.showLowBatteryDialog();
            break;

        case 3:
        case 4:
            String caseName;
            if (message.what == 3)
                caseName = "EXTREME_CASE(case 5)";
            else
                caseName = "EMPTY_DIR";
            NotepadLogger.writeLog("CheckOldNoteDataActivity", (new StringBuilder()).append("mCheckHandler case ").append(caseName).toString());
            activity.completeRestore();
            break;
        }
    }

    final CheckOldNoteDataActivity activity;
}
