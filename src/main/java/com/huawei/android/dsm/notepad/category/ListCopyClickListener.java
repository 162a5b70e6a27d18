/*
 * Click handler that hands a snapshot of the activity's item list to the operator for asynchronous
 * deletion.
 */
package com.huawei.android.dsm.notepad.category;

import android.view.View;

import java.util.ArrayList;

final class ListCopyClickListener implements View.OnClickListener {
    final WastepaperBasketActivity activity;

    ListCopyClickListener(WastepaperBasketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Shallow copy, so later changes to the activity's list do not alter what is deleted.
        ArrayList copy = new ArrayList(this.activity.items);
        this.activity.operator.deleteNotesAsync(copy);
    }
}
