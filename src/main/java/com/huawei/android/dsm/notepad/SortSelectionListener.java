/*
 * Applies a new sort order. It stores the order on the activity and pushes it to NoteListAdapter
 * and CoverModeAdapter. It then persists the order and the ascending flag to the private setting
 * preferences and refreshes the adapters.
 */
package com.huawei.android.dsm.notepad;

import android.content.Context;

final class SortSelectionListener implements SortListener {
    final NotepadActivity activity;

    SortSelectionListener(NotepadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSortChanged(int mode) {
        this.activity.sortOrder = mode;
        NoteListAdapter.setViewMode(mode);
        CoverModeAdapter.setSortMode(mode);
        // commit() writes synchronously on the calling thread; sort_type stores SortOrderDialog's
        // primary ascending flag, not the per-mode one.
        this.activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putInt("sort_order", mode).putBoolean("sort_type", SortOrderDialog.isAscending()).commit();
        this.activity.refreshAdapters();
    }
}
