/*
 * On click, sets to true the SortOrderDialog ascending flag that the static sortMode selects, then
 * applies the sort again for this dialog.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;

final class ShareModeToggleClickListener implements View.OnClickListener {
    final SortOrderDialog dialog;

    ShareModeToggleClickListener(SortOrderDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 sets ascending and mode 1 sets secondaryAscending. Any other mode sets neither,
        // but the sort is still applied.
        switch (SortOrderDialog.sortMode) {
            case 0: {
                SortOrderDialog.ascending = true;
                break;
            }
            case 1: {
                SortOrderDialog.secondaryAscending = true;
            }
        }

        SortOrderDialog.applySort(this.dialog);
    }
}
