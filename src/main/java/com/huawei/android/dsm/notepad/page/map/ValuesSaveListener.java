/*
 * Adapter from the ValuesSaver interface to the activity's note-click routine, so a saved set of
 * note values is handled as a click on that note.
 */
package com.huawei.android.dsm.notepad.page.map;

import android.content.ContentValues;

final class ValuesSaveListener implements ValuesSaver {
    ValuesSaveListener(final MapNotesActivity mapNotesActivity) {
        activity = mapNotesActivity;
    }

    public final void save(final ContentValues values) {
        MapNotesActivity.onNoteClicked(activity, values);
    }

    private final MapNotesActivity activity;
}
