/*
 * Static helpers that read, save and update saved-search rows through SyncNoteDao using the
 * application content resolver.
 */
package com.huawei.android.dsm.notepad.nssync.common;

import android.content.ContentValues;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.storage.book.SyncNoteDao;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.resource.SavedSearch;

public final class SearchSyncUtil {
    public static ContentValues getSearch(String guid) {
        // The guid argument is passed to the name-based query.
        return SyncNoteDao.queryNoteByName(DsmApp.getAppContext().getContentResolver(), guid);
    }

    public static void saveAsDirty(ContentValues availableSets) {
        // Dropping _id, guid and usn lets the insert create a new, unsynced row marked dirty; the
        // caller's ContentValues is changed in place.
        availableSets.remove("_id");
        availableSets.remove("guid");
        availableSets.remove("usn");
        availableSets.put("dirty", Boolean.valueOf(true));
        SyncNoteDao.insertNote(DsmApp.getAppContext().getContentResolver(), availableSets);
    }

    public static void updateLatestSearch(String where, SavedSearch search) {
        NotepadLogger.writeLog("NSSearchDBUtil", "updateLatestSearchToLocal...");
        ContentValues fsavedSearch = new ContentValues();
        NsContentValueUtil.putSearchValues(fsavedSearch, search);
        // The where string selects the rows that receive the server's search values.
        SyncNoteDao.updateNoteById(DsmApp.getAppContext().getContentResolver(), fsavedSearch, where);
    }
}
