/*
 * Item handler for a two-choice dialog on a basket entry: choice 0 opens the restore confirmation
 * and choice 1 the delete confirmation, both for the stored values and the holder's activity.
 */
package com.huawei.android.dsm.notepad.category;

import android.content.ContentValues;
import android.content.DialogInterface;

final class WastepaperDialogClickListener implements DialogInterface.OnClickListener {
    final WastepaperBasketLongClickListener holder;
    private final ContentValues values;

    WastepaperDialogClickListener(WastepaperBasketLongClickListener holder, ContentValues values) {
        this.holder = holder;
        this.values = values;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Null values or any other index do nothing.
        if (values != null) {
            if (which == 0) {
                WastepaperBasketActivity.showRestoreDialog(holder.activity, values);
            } else if (which == 1) {
                WastepaperBasketActivity.showDeleteDialog(holder.activity, values);
            }
        }
    }
}
