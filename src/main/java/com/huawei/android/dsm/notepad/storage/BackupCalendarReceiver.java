/*
 * Broadcast receiver that refreshes the detail widget and then, when the intent carries a positive
 * bookId, loads that book and saves its resources and XML backup through NoteStorageHelper.
 */
package com.huawei.android.dsm.notepad.storage;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

public class BackupCalendarReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The widget refresh runs for every broadcast, even one with a null intent or no book id.
        NotepadUtils.refreshDetailWidget(context);

        if (intent != null) {
            // A missing extra defaults to 0, and that value, like any negative one, is skipped by
            // the check below.
            int bookId = intent.getIntExtra("bookId", 0);
            if (bookId > 0) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues bookValues = BookDbHelper.queryBookById((long) bookId, resolver);
                // A book that cannot be found returns null, and nothing is saved.
                if (bookValues != null) {
                    NoteStorageHelper.saveNoteResources(bookValues, resolver);
                }
            }
        }
    }
}
