/*
 * On click, persists the completion flag chosen in the activity to the book record, then re-reads
 * the book so that bookValues matches the database.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.ContentValues;
import android.view.View;

import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;

final class CompleteFlagClickListener implements View.OnClickListener {

    final CommonActivity activity;

    CompleteFlagClickListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 如果标签没有改动，则不需要更新
        if (!(this.activity.bookValues != null
                && this.activity.bookValues.getAsInteger("completeFlag") != null && this.activity.completeFlag
                .equals(this.activity.bookValues.getAsInteger("completeFlag")))) {
            // The write is skipped only when the stored flag exists and equals completeFlag. A
            // null bookValues or a missing stored flag always triggers an update.
            ContentValues book = new ContentValues();
            book.put("completeFlag", this.activity.completeFlag);
            BookDbHelper.updateBookWithSyncInfo(book, this.activity.bookId, this.activity.contentResolver, null);
            this.activity.bookValues = BookDbHelper.queryBookById((long) this.activity.bookId,
                    this.activity.contentResolver);
        }
    }
}
