/*
 * Handler for the backup-to-computer screen that advances a progress counter dialog when a message
 * with code 4 carries that dialog as its object and the dialog is still showing; it ignores every
 * other message.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.os.Handler;
import android.os.Message;

final class BackupHandler extends Handler
{

    final BackUpToComputerActivity activity;

    BackupHandler(BackUpToComputerActivity backUpToComputerActivity)
    {
        activity = backUpToComputerActivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        if (4 == message.what)
        {
            ProgressCounterDialog progressCounterDialog = (ProgressCounterDialog) message.obj;
            if (null != progressCounterDialog && progressCounterDialog.isShowing())
                progressCounterDialog.increment();
        }
    }
}
