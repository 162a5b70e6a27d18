/*
 * Writes and reads rows under ProviderUris.savedSearchUri through a ContentResolver. Rows are
 * located by _id, guid or name, and single-row lookups are copied into ContentValues by
 * cursorToValues. Usn values can be read as a maximum or as the set above a given point. Every
 * method catches and logs its own exceptions. Writes report nothing back, and reads fall back to
 * null, -1 or an empty list.
 */
package com.huawei.android.dsm.notepad.storage.book;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.util.ArrayList;
import java.util.List;

public final class SyncNoteDao {

    /**
     * The returned URI is discarded, so the caller learns neither where the row went nor whether
     * it failed; a failure is only logged.
     */
    public static void insertNote(final ContentResolver contentResolver,
            final ContentValues values) {
        try {
            contentResolver.insert(ProviderUris.savedSearchUri, values);
        } catch (Exception ex) {
            NotepadLogger.logException("DB Insert", ex);
        }
    }

    /**
     * Updates the rows whose _id equals id. The affected-row count is dropped and exceptions are
     * only logged.
     */
    public static void updateNoteById(final ContentResolver contentResolver,
            final ContentValues values,
            final String id) {
        final String[] selectionArgs = {id};
        try {
            contentResolver.update(ProviderUris.savedSearchUri, values,
                    "_id = ? ",
                    selectionArgs);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }

    /**
     * A null guid is a no-op; otherwise every row with that guid is deleted.
     */
    public static void deleteNoteByGuid(final ContentResolver contentResolver, final String guid) {
        if (guid != null) {
            final String[] selectionArgs = {guid};
            try {
                contentResolver.delete(ProviderUris.savedSearchUri,
                        "guid = ? ",
                        selectionArgs);
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            }
        }
    }

    /**
     * Returns the first row with this guid, or null for a null guid, no match or a thrown query.
     * The row is copied before finally closes the cursor.
     */
    public static ContentValues queryNoteByGuid(final ContentResolver contentResolver,
            final String guid) {
        if (guid != null) {
            final String[] selectionArgs = {String.valueOf(guid)};
            Cursor cursor = null;
            try {
                cursor =
                        contentResolver.query(ProviderUris.savedSearchUri, null,
                                "guid = ? ",
                                selectionArgs, null);
                if (cursor != null && cursor.moveToFirst()) {

                    return cursorToValues(cursor);
                }
            } catch (Exception ex) {
                NotepadLogger.logException("DB Insert", ex);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Same lookup keyed on the name column. When several rows share a name, the first one the
     * provider returns wins.
     */
    public static ContentValues queryNoteByName(final ContentResolver contentResolver,
            final String name) {
        if (name != null) {
            final String[] selectionArgs = {String.valueOf(name)};
            Cursor cursor = null;
            try {
                cursor =
                        contentResolver.query(ProviderUris.savedSearchUri, null,
                                "name = ? ",
                                selectionArgs, null);
                if (cursor != null && cursor.moveToFirst()) {

                    return cursorToValues(cursor);
                }
            } catch (Exception ex) {
                NotepadLogger.logException("DB Insert", ex);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Copies the row at the cursor's current position, keeping the column names. _id is not
     * included, and the cursor is neither moved nor closed.
     */
    private static ContentValues cursorToValues(final Cursor cursor) {
        final ContentValues result = new ContentValues();
        String guid = cursor.getString(cursor.getColumnIndex("guid"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String query = cursor.getString(cursor.getColumnIndex("query"));
        String format = cursor.getString(cursor.getColumnIndex("format"));
        int usn = cursor.getInt(cursor.getColumnIndex("usn"));
        int dirty = cursor.getInt(cursor.getColumnIndex("dirty"));
        int active = cursor.getInt(cursor.getColumnIndex("active"));
        result.put("guid", guid);
        result.put("name", name);
        result.put("query", query);
        result.put("format", format);
        result.put("usn", usn);
        result.put("dirty", dirty);
        result.put("active", active);
        return result;
    }

    /**
     * Reads the single aggregate column max(usn) by position 0. -1 stays the result when the query
     * throws or yields no row.
     */
    public static int getMaxUsn(final ContentResolver contentResolver) {
        int maxUsn = -1;
        String[] columns = {"max(usn)"};
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(ProviderUris.savedSearchUri, columns, null, null,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                maxUsn = cursor.getInt(0);
            }
        } catch (Exception ex) {
            NotepadLogger.logException(null, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return maxUsn;
    }

    /**
     * Collects each usn strictly greater than the argument as boxed Integers. For example, usn 5
     * is bound as "5", and rows with usn 6 and 9 give [6, 9] in provider order, since no sort
     * order is passed. If an exception occurs, the list keeps whatever was read before it.
     */
    public static List queryUsnsAfter(final ContentResolver contentResolver, final int usn) {
        final List usnList = new ArrayList();
        String[] columns = {"usn"};
        String whereClause = "usn > ? ";
        String[] selectionArgs = {String.valueOf(usn)};
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(ProviderUris.savedSearchUri, columns, whereClause,
                    selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    usnList.add(cursor.getInt(0));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            NotepadLogger.logException(null, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return usnList;
    }
}
