package com.huawei.android.dsm.notepad.search;

import android.view.View;

import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.util.List;

final class BatchDeleteListener implements View.OnClickListener {

    private final List list;

    private final List list1;

    final SearchResultActivity activity;

    BatchDeleteListener(final SearchResultActivity activity, final List list, final List list1) {
        this.activity = activity;
        this.list = list;
        this.list1 = list1;
    }

    @Override
    public final void onClick(final View v) {
        // selectedCount is taken before deletion starts. The event is recorded only when list, the
        // pending books, is empty.
        activity.selectedCount = activity.selectedItems.size();
        if (list.isEmpty()) {
            NotepadUtils.recordEvent(activity.selectedCount);
        }
        // The static counter is reset before both delete calls, so the logged count covers only
        // this batch.
        SearchResultActivity.deletedCount = 0;
        activity.deleteBooks(list1);
        activity.deletePendingBooks(list);
        if (list.isEmpty()) {
            NotepadLogger.writeLog("SearchResultActivity", "批量删除成功计数：" + SearchResultActivity.deletedCount);
            // Deleted books are synced only when at least one was counted.
            if (SearchResultActivity.deletedCount > 0) {
                NotepadUtils.syncDeletedBooks();
            }
        }
    }

}
