/*
 * Click handler that forwards any click to the activity's addNote, whatever view was clicked.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;

final class AddNoteClickListener implements View.OnClickListener {
    final NotepadActivity activity;

    AddNoteClickListener(NotepadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.addNote();
    }
}
