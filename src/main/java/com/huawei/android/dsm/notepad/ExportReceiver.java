/*
 * Broadcast receiver that saves each note's resources through NoteStorageHelper when its broadcast
 * arrives. It uses the activity's loaded notes list and queries every book from the database only
 * when that list is empty.
 */
package com.huawei.android.dsm.notepad;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.huawei.android.dsm.notepad.storage.NoteStorageHelper;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;

import java.util.List;

final class ExportReceiver extends BroadcastReceiver {
    final NotepadActivity activity;

    ExportReceiver(NotepadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context ct, Intent intent) {
        ContentResolver cr = this.activity.getContentResolver();
        List books = this.activity.notes.isEmpty() ? BookDbHelper.queryAllBooks(cr) : this.activity.notes;
        // Each element is cast to ContentValues, so either source list must hold only those.
        for (Object bookVal : books) {
            NoteStorageHelper.saveNoteResources((ContentValues) bookVal, cr);
        }
    }
}
