/*
 * Reloads one note from the database and sends it to the UI handler as message 4, with arg1 set to
 * the note's index in the activity's notes list. The query depends on currentFolderId: -4 queries
 * all books, -2 and -1 each use a fixed query, and any other value uses a folder query. Nothing is
 * sent when the note has no _id or is not found in the list.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.os.Message;

import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;

final class UpdateNoteRunnable implements Runnable {
    final NotepadActivity activity;
    private final ContentValues note;

    UpdateNoteRunnable(NotepadActivity activity, ContentValues note) {
        this.activity = activity;
        this.note = note;
    }

    @Override
    public final void run() {
        Integer id = this.note.getAsInteger("_id");
        if (id != null) {
            // indexOf matches by ContentValues.equals, so the list must hold values equal to this
            // note.
            int index = this.activity.notes.indexOf(this.note);
            if (-1 != index) {
                ContentValues fullBook;
                if (-4 == this.activity.currentFolderId) {
                    fullBook = BookDbHelper.queryBookFromAll(id.intValue(), this.activity.getContentResolver());
                } else if (-2 == this.activity.currentFolderId) {
                    fullBook = BookDbHelper.queryBookOfCategoryTwo(id.intValue(), this.activity.getContentResolver());
                } else if (-1 == this.activity.currentFolderId) {
                    fullBook = BookDbHelper.queryActiveBook(id.intValue(), this.activity.getContentResolver());
                } else {
                    // Every other folder id, -3 included, uses the folder query with
                    // currentFolderId.
                    fullBook = BookDbHelper.queryActiveBookInFolder(id.intValue(), this.activity.currentFolderId, this.activity.getContentResolver());
                }
                Message message = this.activity.uiHandler.obtainMessage(4, fullBook);
                // For a note at position 2, arg1 is 2 and obj carries the queried book.
                message.arg1 = index;
                this.activity.uiHandler.sendMessage(message);
            }
        }
    }
}
