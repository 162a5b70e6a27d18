/*
 * Long-press handler for the note list that shows the note menu for the pressed position. The
 * boolean from showNoteMenu is returned to tell the list whether the long press was consumed.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final NotepadActivity activity;

    ItemLongClickListener(NotepadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        return NotepadActivity.showNoteMenu(this.activity, position);
    }
}
