/*
 * Handles a dialog button during a backup. It records the checkbox choice and an overwrite flag on
 * the activity's backupTask, then wakes any thread waiting on the shared lock.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.content.DialogInterface;
import android.widget.CheckBox;

final class BackComeDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final BackComeActivity activity;
    private final CheckBox checkBox;

    BackComeDialogListener(BackComeActivity activity, CheckBox checkBox)
    {
        super();
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The checkbox state goes to setAutoConfirm, and overwrite is set to true whichever button
        // was pressed.
        activity.backupTask.setAutoConfirm(checkBox.isChecked());
        activity.backupTask.setOverwriteExisting(true);
        // Java interns string literals, so this monitor is the same object as every other "lock"
        // literal in the process. notifyAll must run while holding it.
        synchronized("lock")
        {
            "lock".notifyAll();
            return;
        }
    }
}
