/*
 * List click handler that takes the note values at the clicked position in the activity's note
 * list and hands them to the activity's shared note-click routine.
 */
package com.huawei.android.dsm.notepad.page.map;

import android.content.ContentValues;
import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    ItemClickListener(final MapNotesActivity mapNotesActivity) {
        activity = mapNotesActivity;
    }

    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        // With no list yet the click does nothing; the position indexes noteList directly.
        if (activity.noteList != null) {
            final ContentValues values = (ContentValues) activity.noteList.get(position);
            MapNotesActivity.onNoteClicked(activity, values);
        }
    }

    private final MapNotesActivity activity;
}
