/*
 * Keeps an adapter's selection list in step with a row checkbox: checking adds the row's values
 * once, and unchecking removes them.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.widget.CompoundButton;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final NoteListAdapter adapter;

    private final ContentValues values;

    CheckChangeListener(NoteListAdapter adapter, ContentValues values) {
        this.adapter = adapter;
        this.values = values;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The contains guard stops duplicates when NoteListAdapter binding calls setChecked on
            // a row that is already selected.
            if (!adapter.rows.contains(values)) {
                adapter.rows.add(values);
            }
        } else {
            adapter.rows.remove(values);
        }

    }

}
