/*
 * Reads and writes common notes through the common-note URI, addressing rows by their bookid
 * column rather than by _id, so one notebook id selects its note for modify, delete and lookup.
 * Lookup by book copies a single row field by field, while the title and content searches run LIKE
 * queries and map every matching row through getNoteValue. The search methods return null when the
 * resolver gives no cursor and an empty list when nothing matches.
 */
package com.huawei.android.dsm.notepad.storage.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.huawei.android.dsm.notepad.storage.data.DBConstant;
import com.huawei.android.dsm.notepad.storage.data.DataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建记事本更新数据库
 */
public class CommonDbHelper {

    /**
     * The URI returned by insert is dropped, so the caller gets neither the new id nor a failure
     * signal.
     */
    public static void addCommonBook(ContentValues values, ContentResolver contentResolver) {
        contentResolver.insert(DataInfo.COMMON_CONTENT_URI, values);
    }

    /**
     * True when at least one row with this bookid was updated; if several rows share the bookid,
     * all of them receive the values.
     */
    public static boolean modifyCommonBook(ContentValues values, ContentResolver contentResolver, int commonId) {
        String selection = DBConstant.COMMON_NOTE_BOOK_ID + " = ? ";
        String[] selectionArgs = new String[]{String.valueOf(commonId)};
        int result = contentResolver.update(DataInfo.COMMON_CONTENT_URI, values, selection, selectionArgs);
        return 0 < result;
    }

    /**
     * The value returned is the number of rows deleted, 0 when no row has this bookid.
     */
    public static int deleteCommonBook(ContentResolver contentResolver, int id) {
        String selection = DBConstant.COMMON_NOTE_BOOK_ID + " = ? ";
        String[] selectionArgs = new String[]{String.valueOf(id)};
        int noteBookId = contentResolver.delete(DataInfo.COMMON_CONTENT_URI, selection, selectionArgs);
        return noteBookId;
    }

    /**
     * Returns null when no row has this bookid; otherwise only the first row is copied, and unlike
     * getNoteValue the result carries no bookid key.
     */
    public static ContentValues getCommonByBookId(Integer bookid, ContentResolver contentResolver) {
        ContentValues result = null;
        String selection = DBConstant.COMMON_NOTE_BOOK_ID + " = ? ";
        String[] selectionArgs = new String[]{String.valueOf(bookid)};
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(DataInfo.COMMON_CONTENT_URI, null, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                result = new ContentValues();

                int id = cursor.getInt(cursor.getColumnIndex(DBConstant._ID));
                String content = cursor.getString(cursor.getColumnIndex(DBConstant.COMMON_NOTE_CONTENT));
                String gps = cursor.getString(cursor.getColumnIndex(DBConstant.COMMON_NOTE_GPS));
                String imagePath = cursor.getString(cursor.getColumnIndex(DBConstant.COMMON_NOTE_IMAGE_PATH));
                String title = cursor.getString(cursor.getColumnIndex(DBConstant.COMMON_NOTE_TITLE));
                String path = cursor.getString(cursor.getColumnIndex(DBConstant.COMMON_NOTE_PATH));
                String bgImg = cursor.getString(cursor.getColumnIndex(DBConstant.COMMON_BG_IMG));
                result.put(DBConstant._ID, id);
                result.put(DBConstant.COMMON_NOTE_CONTENT, content);
                result.put(DBConstant.COMMON_NOTE_GPS, gps);
                result.put(DBConstant.COMMON_NOTE_IMAGE_PATH, imagePath);
                result.put(DBConstant.COMMON_NOTE_TITLE, title);
                result.put(DBConstant.COMMON_NOTE_PATH, path);
                result.put(DBConstant.COMMON_BG_IMG, bgImg);
            }
        } catch (Exception e) {
            // Any failure during the query or the column reads is rethrown unchecked, and the
            // finally block still closes the cursor.
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Copies the current row, including bookid, into a ContentValues; the cursor must be on a row
     * that has all eight columns, which the null projection of the searches supplies.
     */
    private static ContentValues getNoteValue(Cursor cursor) {
        ContentValues result = new ContentValues();
        int id = cursor.getInt(cursor.getColumnIndex(DBConstant._ID));
        int bookid = cursor.getInt(cursor.getColumnIndex(DBConstant.COMMON_NOTE_BOOK_ID));
        String content = cursor.getString(cursor.getColumnIndex(DBConstant.COMMON_NOTE_CONTENT));
        String gps = cursor.getString(cursor.getColumnIndex(DBConstant.COMMON_NOTE_GPS));
        String imagePath = cursor.getString(cursor.getColumnIndex(DBConstant.COMMON_NOTE_IMAGE_PATH));
        String title = cursor.getString(cursor.getColumnIndex(DBConstant.COMMON_NOTE_TITLE));
        String path = cursor.getString(cursor.getColumnIndex(DBConstant.COMMON_NOTE_PATH));
        String bgImg = cursor.getString(cursor.getColumnIndex(DBConstant.COMMON_BG_IMG));
        result.put(DBConstant._ID, id);
        result.put(DBConstant.COMMON_NOTE_BOOK_ID, bookid);
        result.put(DBConstant.COMMON_NOTE_CONTENT, content);
        result.put(DBConstant.COMMON_NOTE_GPS, gps);
        result.put(DBConstant.COMMON_NOTE_IMAGE_PATH, imagePath);
        result.put(DBConstant.COMMON_NOTE_TITLE, title);
        result.put(DBConstant.COMMON_NOTE_PATH, path);
        result.put(DBConstant.COMMON_BG_IMG, bgImg);
        return result;
    }

    public static List<ContentValues> findByTitle(String title, ContentResolver contentResolver) {
        List<ContentValues> ContentValueslist = new ArrayList<ContentValues>();
        // Wrapping the term in % matches it anywhere in the title, so "plan" matches "My plan A";
        // a % or _ inside the term acts as a wildcard too, and a null term is concatenated as the
        // text "null".
        String selection = DBConstant.COMMON_NOTE_TITLE + " like ?";
        String[] selectionArgs = new String[]{"%" + title + "%"};
        Cursor cursor = contentResolver.query(DataInfo.COMMON_CONTENT_URI, null, selection, selectionArgs, null);
        // A null cursor yields null here, whereas a query with no matches yields an empty list.
        if (cursor == null) {
            return null;
        }

        if (cursor.moveToFirst()) {
            do {
                ContentValues titleContentValues = getNoteValue(cursor);
                ContentValueslist.add(titleContentValues);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ContentValueslist;
    }

    public static List<ContentValues> findByContent(String content, ContentResolver contentResolver) {
        List<ContentValues> ContentValueslist = new ArrayList<ContentValues>();
        // Same substring LIKE pattern as findByTitle, applied to the note content instead.
        String selection = DBConstant.COMMON_NOTE_CONTENT + " like ?";
        String[] selectionArgs = new String[]{"%" + content + "%"};
        Cursor cursor = contentResolver.query(DataInfo.COMMON_CONTENT_URI, null, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }

        if (cursor.moveToFirst()) {
            do {
                ContentValues noteContentValues = getNoteValue(cursor);
                ContentValueslist.add(noteContentValues);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ContentValueslist;
    }
}
