/*
 * Runs the restore in two stages: first from the database, then from the XML backup files that
 * FileManager.loadBackupBooks collected.
 */
package com.huawei.android.dsm.notepad;

import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class LoadBooksRunnable
    implements Runnable
{
    LoadBooksRunnable(CheckOldNoteDataActivity checkOldNoteDataActivity)
    {
        activity = checkOldNoteDataActivity;
    }

    @Override
    public final void run()
    {
        activity.restoreFromRcsDb();
        // The file count becomes the activity's progress total, the divisor ProgressHandler uses;
        // with zero files the XML stage is skipped and the restore completes directly.
        activity.progress = FileManager.backupBookPaths.size();
        NotepadLogger.writeLog("CheckOldNoteDataActivity", (new StringBuilder()).append("total xml books.counter = ").append(activity.progress).toString());
        if (activity.progress > 0)
            activity.restoreFromRcsXml();
        else
            activity.completeRestore();
    }

    final CheckOldNoteDataActivity activity;
}
