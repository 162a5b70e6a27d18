/*
 * Writes the chosen importance level to the book's importantFlag column when it differs from the
 * stored copy. It then reloads that copy, so later clicks compare against the saved state.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.ContentValues;
import android.view.View;

import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;

final class ImportantSaveClickListener implements View.OnClickListener {

    /*package*/ ImportantSaveClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    private final WebViewActivity activity;

    @Override
    public final void onClick(View view) {
        // A null oldNoteBook always triggers the write. Otherwise, stored 1 and chosen 3 differ
        // and the update runs, while stored 3 and chosen 3 skip it.
        if (activity.oldNoteBook == null
                || (activity.mFlagImportant.intValue() != activity.oldNoteBook
                        .getAsInteger("importantFlag").intValue())) {
            final ContentValues cv = new ContentValues();
            cv.put("importantFlag", activity.mFlagImportant);
            BookDbHelper.updateBookWithSyncInfo(cv, activity.mBookId, activity.mContentResolver, null);

            activity.oldNoteBook = BookDbHelper.queryBookById((long) activity.mBookId,
                    activity.mContentResolver);
        }
    }
}
