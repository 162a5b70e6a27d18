/*
 * Sort listener that records the chosen sort index on the activity, refreshes the list, and then
 * sorts activity.resultList with that index.
 */
package com.huawei.android.dsm.notepad.search;

import com.huawei.android.dsm.notepad.NoteSorter;
import com.huawei.android.dsm.notepad.SortListener;

final class SelectionListener implements SortListener {

    final SearchResultActivity activity;

    SelectionListener(final SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSortChanged(final int index) {
        activity.sortType = index;
        // refreshList runs before the NoteSorter call, so it sees resultList in its order before
        // this sort.
        activity.refreshList();
        new NoteSorter(activity.resultList, index).sort(1);
    }

}
