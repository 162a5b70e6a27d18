/*
 * Static helpers that let the sync code read, update, insert and look up local notebook rows
 * through NotebookDao, each call using the application context's content resolver.
 */
package com.huawei.android.dsm.notepad.nssync.common;

import android.content.ContentValues;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.resource.Notebook;

public final class NoteSyncUtil {
    public static ContentValues getNote(String noteGuid) {
        return NotebookDao.queryByGuid(noteGuid, DsmApp.getAppContext().getContentResolver());
    }

    public static void updateNote(ContentValues notebookValues) {
        // The row key is read from the same values under "_id", so callers must include it in
        // notebookValues.
        NotebookDao.updateByStringId(DsmApp.getAppContext().getContentResolver(), notebookValues, notebookValues.getAsString("_id"));
    }

    public static boolean insertNote(Notebook noteBook) {
        if (noteBook == null) {
            return false;
        }
        ContentValues notebookValues = new ContentValues();
        NsContentValueUtil.putNotebookValues(notebookValues, noteBook);
        // An insert id of -1 is reported as false.
        return NotebookDao.insert(DsmApp.getAppContext().getContentResolver(), notebookValues) != -1;
    }

    public static boolean hasNote(String noteGuid) {
        return NotebookDao.findIdByGuid(noteGuid, DsmApp.getAppContext().getContentResolver()) != null;
    }
}
