/*
 * A list item click handler. It first dismisses the activity's menu popup if one exists, then
 * passes the clicked position to NotepadActivity.createNewNote, so the popup is closed before the
 * new-note flow starts.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;
import android.widget.AdapterView;

final class NotepadItemClickListener implements AdapterView.OnItemClickListener {
    final NotepadActivity notepadActivity;

    NotepadItemClickListener(NotepadActivity notepadActivity) {
        this.notepadActivity = notepadActivity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (this.notepadActivity.menuPopup != null)
            this.notepadActivity.menuPopup.dismiss();
        NotepadActivity.createNewNote(this.notepadActivity, position);
    }
}
