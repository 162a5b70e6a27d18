/*
 * Loads the note list for the folder the activity currently shows, sorts it, and hands it to the
 * UI handler as message 3. The special folder ids -4, -2 and -1 each pick a fixed query, and -3
 * yields an empty list. Any other id loads the default folder's tree, unless that folder has no
 * active record or forceAllNotes is set; in that case the activity switches to all notes. The code
 * reads and writes the activity's currentFolderId and defaultFolderId.
 */
package com.huawei.android.dsm.notepad;

import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;

import java.util.ArrayList;
import java.util.List;

final class LoadNotesRunnable implements Runnable {
    final NotepadActivity activity;

    LoadNotesRunnable(NotepadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        List list = new ArrayList();
        // currentFolderId is cast to int, so only its low 32 bits choose the case.
        switch ((int) this.activity.currentFolderId) {
            case -4:
                list = BookDbHelper.queryAllBooks(this.activity.getContentResolver());
                break;
            case -3:
                break;
            case -2:
                list = BookDbHelper.queryBooksOfCategoryTwo(this.activity.getContentResolver());
                break;
            case -1:
                list = BookDbHelper.queryBooksOfCategoryOne(this.activity.getContentResolver());
                break;
            default:
                // With currentFolderId 12, an active default folder and forceAllNotes false, the
                // tree of defaultFolderId is queried, not that of currentFolderId.
                if (NotebookDao.hasActiveRecord(this.activity.defaultFolderId, this.activity.getContentResolver()) && !NotepadActivity.forceAllNotes) {
                    list = BookDbHelper.queryBooksInFolderTree(this.activity.getContentResolver(), this.activity.defaultFolderId);
                    break;
                }
                // Falls back to all notes and the default notebook.
                list = BookDbHelper.queryAllBooks(this.activity.getContentResolver());
                // Setting -4 makes later loads take the all-notes case directly.
                this.activity.currentFolderId = -4;
                this.activity.defaultFolderId = NotebookDao.getDefaultNotebookRowId(this.activity.getContentResolver());
                NotepadActivity.onDefaultFolderRestored();
                break;
        }
        // Sorting uses mode 0 and the activity's sortOrder, and happens before the list is sent.
        new NoteSorter(list, this.activity.sortOrder).sort(0);
        // The list travels in msg.obj with what set to 3.
        this.activity.uiHandler.sendMessage(this.activity.uiHandler.obtainMessage(3, list));
    }
}
