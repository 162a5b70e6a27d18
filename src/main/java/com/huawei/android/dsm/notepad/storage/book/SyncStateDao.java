/*
 * Reads the first row under ProviderUris.syncStateUri into a NoteRecord. It returns null when
 * there is no row or the query throws, and always closes the cursor.
 */
package com.huawei.android.dsm.notepad.storage.book;

import android.content.ContentResolver;
import android.database.Cursor;

import com.huawei.android.dsm.notepad.nssync.model.NoteRecord;
import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

public final class SyncStateDao {

    public static NoteRecord querySyncStatus(final ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            cursor =
                    contentResolver.query(ProviderUris.syncStateUri, null, null, null,
                            null);
            // The sync-state columns ride in NoteRecord's general slots. fullsync_before goes into
            // cover, last_sync_time into title, server_time into path, uploaded into size and
            // last_update_count into flag, so readers must use this mapping.
            if (cursor != null && cursor.moveToFirst()) {
                final NoteRecord result = new NoteRecord();
                // _id is read as an int and then widened to long.
                result.setId((long) cursor.getInt(cursor.getColumnIndex("_id")));
                result.setCover(cursor.getString(cursor
                        .getColumnIndex("fullsync_before")));
                result.setTitle(cursor.getString(cursor
                        .getColumnIndex("last_sync_time")));
                result.setPath(cursor.getString(cursor
                        .getColumnIndex("server_time")));
                result.setSize(cursor.getLong(cursor
                        .getColumnIndex("uploaded")));
                result.setFlag(cursor.getInt(cursor
                        .getColumnIndex("last_update_count")));
                return result;
            }
        } catch (Exception ex) {
            NotepadLogger.logException("DB Insert", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
