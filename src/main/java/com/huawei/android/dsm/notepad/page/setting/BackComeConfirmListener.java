/*
 * Dialog click handler for a backup prompt: it stores the checkbox state as the task's
 * auto-confirm choice and sets overwriting of existing entries to false before notifying, so the
 * thread it wakes reads the updated settings.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.content.DialogInterface;
import android.widget.CheckBox;

final class BackComeConfirmListener implements DialogInterface.OnClickListener {

    final BackComeActivity activity;

    private final CheckBox checkBox;

    BackComeConfirmListener(BackComeActivity comeActivity, CheckBox checkBox) {
        this.activity = comeActivity;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.backupTask.setAutoConfirm(this.checkBox.isChecked());
        activity.backupTask.setOverwriteExisting(false);
        // wakes the thread waiting on the shared lock for this answer
        synchronized ("lock") {
            "lock".notifyAll();
        }
    }

}
