/*
 * Static helpers that add, remove and look up rows under ProviderUris.resourceSyncUri through a
 * ContentResolver. A single-row lookup by guid and sync state is returned as a ContentValues copy.
 * No state is kept between calls. Each query opens its own cursor and closes it in finally.
 * Exceptions are logged and swallowed, so failures come back as null or -1 instead of propagating.
 */
package com.huawei.android.dsm.notepad.storage.book;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

public final class SyncFileDao {

    /**
     * Returns the resolver's URI for the new row. An exception is logged and becomes null, so a
     * thrown failure looks the same as a provider that returned null.
     */
    public static Uri insertFile(final ContentResolver contentResolver,
            final ContentValues contentValues) {
        Uri uri = null;
        try {
            uri = contentResolver.insert(ProviderUris.resourceSyncUri, contentValues);
        } catch (Exception ex) {
            NotepadLogger.logException("DB Insert", ex);
        }
        return uri;
    }

    public static int deleteByGuid(final ContentResolver contentResolver, final String guid) {
        // -1 covers both a null guid, which skips the delete, and a delete that threw. Otherwise
        // the result is the resolver's count of removed rows, which is 0 when nothing matched.
        int deletedItems = -1;
        if (guid != null) {
            final String[] selectionArgs = {guid};
            try {
                deletedItems = contentResolver.delete(
                        ProviderUris.resourceSyncUri,
                        "guid = ? ", selectionArgs);
            } catch (Exception ex) {
                NotepadLogger.logException(null, ex);
            }
        }
        return deletedItems;
    }

    public static ContentValues queryByGuidAndState(final ContentResolver contentResolver,
            final String guid, final int syncState) {
        // String.valueOf turns a null guid into the text "null", so the query then matches only
        // rows whose guid is that literal text.
        final String[] selectionArgs = {
                String.valueOf(guid), String.valueOf(syncState)
        };
        Cursor cursor = null;
        try {
            cursor =
                    contentResolver.query(ProviderUris.resourceSyncUri, null,
                            "guid = ? and sync_state = ?",
                            selectionArgs, null);
            // Only the first matching row is copied, under the same column names, so further rows
            // with the same guid and state are ignored.
            if (cursor != null
                    && cursor.moveToFirst()) {
                final ContentValues values = new ContentValues();
                final int id = cursor.getInt(cursor
                        .getColumnIndex("_id"));
                String retGuid = cursor.getString(cursor
                        .getColumnIndex("guid"));
                String retTid = cursor.getString(cursor
                        .getColumnIndex("tid"));
                String filePath = cursor.getString(cursor
                        .getColumnIndex("filepath"));
                int state = cursor.getInt(cursor
                        .getColumnIndex("sync_state"));
                long size = cursor.getLong(cursor
                        .getColumnIndex("sync_size"));
                byte[] fileList = cursor.getBlob(cursor
                        .getColumnIndex("fileinfo_list"));
                values.put("_id", id);
                values.put("guid", retGuid);
                values.put("tid", retTid);
                values.put("filepath", filePath);
                values.put("sync_state", state);
                values.put("sync_size", size);
                values.put("fileinfo_list", fileList);
                return values;
            }
        } catch (Exception ex) {
            NotepadLogger.logException("DB Insert", ex);
        } finally {
            // Closing here runs on every path, including after the copied values are returned,
            // which is why the row is copied out first.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
