/*
 * Forwards the index of the chosen long-press dialog entry to the activity's
 * onLongClickMenuItemClick, which performs the matching action.
 */
package com.huawei.android.dsm.notepad.page.checklist;

import android.content.DialogInterface;

final class ChecklistDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final ChecklistViewActivity activity;

    ChecklistDialogClickListener(ChecklistViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.onLongClickMenuItemClick(which);
    }
}
