/*
 * Brings backup and restore progress back onto BackComeActivity's handler thread, keyed by message
 * code. Code 2 shows a duplicate-note dialog, and codes 4 and 5 each step a progress dialog
 * carried in message.obj. Other codes are ignored.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.os.Handler;
import android.os.Message;

final class BackComeActivityHandler extends Handler
{
    final BackComeActivity activity;

    BackComeActivityHandler(BackComeActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 2:
            // message.obj must be a NoteData for code 2, or the cast throws ClassCastException.
            NoteData noteData = (NoteData)message.obj;
            activity.showDuplicateDialog(noteData);
            return;

        case 4:
            ProgressCounterDialog backupProgress = (ProgressCounterDialog)message.obj;
            // A null or no-longer-showing dialog is skipped, so messages that arrive after it
            // closes do nothing.
            if(backupProgress != null && backupProgress.isShowing())
                backupProgress.increment();
            break;

        case 5:
            ProgressCounterDialog restoreProgress = (ProgressCounterDialog)message.obj;
            if(restoreProgress != null && restoreProgress.isShowing())
                restoreProgress.increment();
            break;

        default:
            break;
        }
    }
}
