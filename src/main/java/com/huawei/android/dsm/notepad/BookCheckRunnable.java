/*
 * Decides whether the old-note restore may go ahead. It checks the backup directory, loads the
 * backup book list, counts the books already in the database and posts a result code to the
 * activity's restoreHandler. The codes 1, 2 and 4 match the cases handled in CheckResultHandler.
 */
package com.huawei.android.dsm.notepad;

import android.os.Message;

import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.storage.database.NotepadQuery;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.File;

final class BookCheckRunnable
    implements Runnable
{
    BookCheckRunnable(CheckOldNoteDataActivity checkOldNoteDataActivity)
    {
        activity = checkOldNoteDataActivity;
    }

    @Override
    public final void run()
    {
        // When checkBookDir reports false, no message is posted at all.
        if (!activity.checkBookDir())
            return;
        if (!new File(CheckOldNoteDataActivity.bookDir).exists())
        {
            NotepadLogger.writeLog("CheckOldNoteDataActivity", "mBookDir file is not exist.");
            Message message = activity.restoreHandler.obtainMessage(4, null);
            activity.restoreHandler.sendMessage(message);
            return;
        }
        NotepadLogger.writeLog("CheckOldNoteDataActivity", "invoke checkBackupBooksForRCS start.");
        FileManager.loadBackupBooks(CheckOldNoteDataActivity.bookDir);
        NotepadLogger.writeLog("CheckOldNoteDataActivity", "invoke checkBackupBooksForRCS done.");
        int bookCount = NotepadQuery.countBooks();
        NotepadLogger.writeLog("CheckOldNoteDataActivity", (new StringBuilder()).append("There're ").append(bookCount).append(" notes in rcs db.").toString());
        // More than 400 books on either side raises the battery threshold before it is compared.
        if (FileManager.backupBookPaths.size() > 400 || bookCount > 400)
            activity.raiseLowBatteryLevel();
        Message message;
        // maxProgress holds the battery percentage set by BatteryReceiver; below the threshold,
        // code 2 asks for the low battery dialog instead of starting the restore.
        if (activity.maxProgress < activity.lowBatteryLevel)
            message = activity.restoreHandler.obtainMessage(2, null);
        else
            message = activity.restoreHandler.obtainMessage(1, null);
        activity.restoreHandler.sendMessage(message);
    }

    final CheckOldNoteDataActivity activity;
}
