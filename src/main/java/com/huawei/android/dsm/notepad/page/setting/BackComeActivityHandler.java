package com.huawei.android.dsm.notepad.page.setting;

import android.os.Handler;
import android.os.Message;

/**
 * Handler on the creating thread's looper. It turns messages into calls on the BackComeActivity it
 * was built with.
 */
final class BackComeActivityHandler extends Handler
{
    final BackComeActivity activity;

    BackComeActivityHandler(BackComeActivity backcomeactivity)
    {
        super();
        activity = backcomeactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // What 2 expects a NoteData in obj. What 4 and 5 expect a ProgressCounterDialog, which is
        // only advanced while still showing, so late messages after dismissal are dropped.
        switch(message.what)
        {
        case 2:
            NoteData notedata = (NoteData)message.obj;
            activity.showDuplicateDialog(notedata);
            return;

        case 4:
            ProgressCounterDialog progresscounterdialog1 = (ProgressCounterDialog)message.obj;
            if(progresscounterdialog1 != null && progresscounterdialog1.isShowing())
                progresscounterdialog1.increment();
            break;

        case 5:
            ProgressCounterDialog progresscounterdialog = (ProgressCounterDialog)message.obj;
            if(progresscounterdialog != null && progresscounterdialog.isShowing())
                progresscounterdialog.increment();
            break;

        default:
            break;
        }
    }
}
