/*
 * Static helpers for the common_note table, keyed by bookid. Insert and both updates first pass
 * values through normalizePathValues, which stores a path in relative book form. getNoteByBookId
 * turns a stored path back into absolute form with toAbsoluteBookPath. updateNoteByBookId and
 * deleteNoteAndMarkSync also record the book in SyncInfoDao with type 1. Exceptions are logged and
 * turned into null, false or -1.
 */
package com.huawei.android.dsm.notepad.storage.book;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.File;

public final class CommonDbHelper {
    /**
     * Works on a copy, so the caller's values are never changed, and null input returns null. An
     * empty path, or one already starting with the separator plus book_ (such as /book_3/a.png),
     * is kept. Any other path is rewritten by toRelativeBookPath.
     */
    private static ContentValues normalizePathValues(ContentValues values) {
        ContentValues normalized = null;
        if (values != null) {
            normalized = new ContentValues(values);
            String rawPath = values.getAsString("path");
            if (!(TextUtils.isEmpty(rawPath) || rawPath.startsWith(new StringBuilder(String.valueOf(File.separator)).append("book_").toString()))) {
                normalized.put("path", NotepadUtils.toRelativeBookPath(rawPath));
            }
        }
        return normalized;
    }

    /**
     * Returns null without querying when bookId is null. Otherwise it reads only the first
     * matching row, and returns null if nothing matches or the query fails.
     */
    public static ContentValues getNoteByBookId(Integer bookId, ContentResolver cr) {
        ContentValues result = null;
        if (bookId != null) {
            String selection = "bookid = ? ";
            String[] selectionArgs = new String[]{String.valueOf(bookId)};
            Cursor cursor = null;
            try {
                cursor = cr.query(ProviderUris.commonNoteUri, null, selection, selectionArgs, null);
                if (cursor != null && cursor.moveToFirst()) {
                    result = new ContentValues();
                    result.put("_id", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
                    result.put("content", cursor.getString(cursor.getColumnIndex("content")));
                    result.put("gps", cursor.getString(cursor.getColumnIndex("gps")));
                    result.put("image_path", cursor.getString(cursor.getColumnIndex("image_path")));
                    result.put("title", cursor.getString(cursor.getColumnIndex("title")));
                    // Reverses the relative form that normalizePathValues stores on write.
                    result.put("path", NotepadUtils.toAbsoluteBookPath(cursor.getString(cursor.getColumnIndex("path"))));
                    result.put("bgImg", cursor.getString(cursor.getColumnIndex("bgImg")));
                    result.put("text_color", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("text_color"))));
                    result.put("text_attrs", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("text_attrs"))));
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                NotepadLogger.logException("CommonDbHelper", e);
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
        }
        return result;
    }

    /**
     * Returns the provider's URI for the new note, or null if insert threw.
     */
    public static Uri insertNote(ContentValues values, ContentResolver cr) {
        ContentValues noteValues = normalizePathValues(values);
        Uri uri = null;
        try {
            uri = cr.insert(ProviderUris.commonNoteUri, noteValues);
        } catch (Exception e) {
            NotepadLogger.logException("DB Insert", e);
        }
        return uri;
    }

    /**
     * Reads content from the first matching row only, and returns null when no row matches or the
     * query throws.
     */
    public static String getNoteContentByBookId(long bookId, ContentResolver cr) {
        String result = null;
        String[] projection = new String[]{"content"};
        String where = "bookid = ? ";
        String[] selectionArgs = new String[]{String.valueOf(bookId)};
        Cursor cursor = null;
        try {
            cursor = cr.query(ProviderUris.commonNoteUri, projection, where, selectionArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = cursor.getString(cursor.getColumnIndex("content"));
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return result;
    }

    /**
     * Returns true only when at least one row was updated, and only then marks the book for sync.
     * A throwing update yields false.
     */
    public static boolean updateNoteByBookId(ContentValues values, ContentResolver cr, int bookId) {
        ContentValues noteValues = normalizePathValues(values);
        String[] whereArgs = new String[]{String.valueOf(bookId)};
        String where = "bookid = ? ";
        try {
            if (cr.update(ProviderUris.commonNoteUri, noteValues, where, whereArgs) > 0) {
                SyncInfoDao.updateSyncInfo(bookId, 1, null, cr);
                return true;
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB update Exception", e);
        }
        return false;
    }

    /**
     * Same update as updateNoteByBookId but with a long id and without marking sync. rows starts
     * at -1, so a thrown update also yields false.
     */
    public static boolean updateNoteByBookIdLong(ContentValues values, ContentResolver cr, long bookId) {
        ContentValues noteValues = normalizePathValues(values);
        int rows = -1;
        String[] whereArgs = new String[]{String.valueOf(bookId)};
        String where = "bookid = ? ";
        try {
            rows = cr.update(ProviderUris.commonNoteUri, noteValues, where, whereArgs);
        } catch (Exception e) {
            NotepadLogger.logException("DB update Exception", e);
        }
        return rows > 0;
    }

    /**
     * Returns the deleted row count or -1 on failure, and leaves sync info untouched.
     */
    public static int deleteNoteByBookId(ContentResolver cr, long bookId) {
        int rows = -1;
        String[] where = new String[]{String.valueOf(bookId)};
        try {
            rows = cr.delete(ProviderUris.commonNoteUri, "bookid = ? ", where);
        } catch (Exception e) {
            NotepadLogger.logException("DB delete Exception", e);
        }
        return rows;
    }

    /**
     * The result of removeOrDeactivate is ignored. It is skipped when the delete throws, and -1 is
     * then returned.
     */
    public static int deleteNoteAndMarkSync(ContentResolver cr, long bookId) {
        int rows = -1;
        String[] where = new String[]{String.valueOf(bookId)};
        try {
            rows = cr.delete(ProviderUris.commonNoteUri, "bookid = ? ", where);
            SyncInfoDao.removeOrDeactivate(bookId, 1, cr);
        } catch (Exception e) {
            NotepadLogger.logException("DB delete Exception", e);
        }
        return rows;
    }
}
