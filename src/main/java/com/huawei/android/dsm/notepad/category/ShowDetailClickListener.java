/*
 * Click handler that asks the activity's operator to delete, asynchronously, the single note whose
 * values it was built with.
 */
package com.huawei.android.dsm.notepad.category;

import android.content.ContentValues;
import android.view.View;

final class ShowDetailClickListener implements View.OnClickListener {
    final WastepaperBasketActivity activity;
    private final ContentValues values;

    ShowDetailClickListener(WastepaperBasketActivity activity, ContentValues values) {
        this.activity = activity;
        this.values = values;
    }

    @Override
    public final void onClick(View v) {
        this.activity.operator.deleteNoteAsync(this.values);
    }
}
