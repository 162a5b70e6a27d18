/*
 * Click handler that deletes the selected books in two groups through the activity, the open books
 * first and then the locked ones. Afterwards it logs the delete count and syncs deletions, but
 * only when lockedBooks is empty.
 */
package com.huawei.android.dsm.notepad.search;

import android.view.View;

import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.util.List;

final class BatchDeleteListener implements View.OnClickListener {

    /**
     * Passed to activity.deletePendingBooks and checked again after both delete calls.
     */
    private final List lockedBooks;

    /**
     * Passed to activity.deleteBooks.
     */
    private final List openBooks;

    final SearchResultActivity activity;

    BatchDeleteListener(final SearchResultActivity activity, final List lockedBooks, final List openBooks) {
        this.activity = activity;
        this.lockedBooks = lockedBooks;
        this.openBooks = openBooks;
    }

    @Override
    public final void onClick(final View v) {
        // selectedCount is taken before deletion starts. The event is recorded only when lockedBooks, the
        // pending books, is empty.
        activity.selectedCount = activity.selectedItems.size();
        if (lockedBooks.isEmpty()) {
            NotepadUtils.recordEvent(activity.selectedCount);
        }
        // The static counter is reset before the two delete calls, so the value read afterwards is
        // whatever those calls leave in it.
        SearchResultActivity.deletedCount = 0;
        activity.deleteBooks(openBooks);
        activity.deletePendingBooks(lockedBooks);
        if (lockedBooks.isEmpty()) {
            NotepadLogger.writeLog("SearchResultActivity", "批量删除成功计数：" + SearchResultActivity.deletedCount);
            // Example: a count of zero logs the count but skips syncDeletedBooks.
            if (SearchResultActivity.deletedCount > 0) {
                NotepadUtils.syncDeletedBooks();
            }
        }
    }

}
