/*
 * Rebuilds note data from storage on whatever thread runs it. It refreshes all books through the
 * content resolver, parses every note file path listed in FileManager.allBooks, then asks the
 * activity to refresh its adapters.
 */
package com.huawei.android.dsm.notepad;

import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.storage.NoteStorageHelper;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;

import java.util.Iterator;

final class CleanupRunnable implements Runnable {
    final NotepadActivity activity;

    CleanupRunnable(NotepadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BookDbHelper.refreshAllBooks(this.activity.getContentResolver());
        // allBooks is a shared static list whose entries are cast to String, so it must hold only
        // path strings.
        Iterator iterator = FileManager.allBooks.iterator();
        while (iterator.hasNext()) {
            NoteStorageHelper.parseNoteFile((String) iterator.next(), this.activity.getContentResolver());
        }
        // Adapters are refreshed last, after all parsing has run.
        this.activity.refreshAdapters();
    }
}
