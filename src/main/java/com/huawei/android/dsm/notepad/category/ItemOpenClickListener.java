/*
 * Click handler bound to one row's values: it reads that note's id and asks the activity to
 * restore it.
 */
package com.huawei.android.dsm.notepad.category;

import android.content.ContentValues;
import android.view.View;

final class ItemOpenClickListener implements View.OnClickListener {
    final WastepaperBasketActivity activity;
    private final ContentValues values;

    ItemOpenClickListener(WastepaperBasketActivity activity, ContentValues values) {
        this.activity = activity;
        this.values = values;
    }

    @Override
    public final void onClick(View v) {
        // getAsInteger gives null for a missing or unparsable _id, so the values must carry one.
        int noteId = this.values.getAsInteger("_id").intValue();
        this.activity.restoreNote(noteId);
    }
}
