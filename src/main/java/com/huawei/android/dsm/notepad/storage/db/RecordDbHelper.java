/*
 * Static helpers for the record table reached through a ContentResolver: one inserts a row, one
 * updates a row by _id, and one reads all rows into RecordInfo beans. Each call is independent and
 * closes any cursor it opens.
 */
package com.huawei.android.dsm.notepad.storage.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.huawei.android.dsm.notepad.page.common.bean.RecordInfo;
import com.huawei.android.dsm.notepad.storage.data.DataInfo;

import java.util.ArrayList;

public class RecordDbHelper {

    /**
     * @param contentValues cv
     * @param cr content resolver
     */
    public static void addRecords(ContentValues contentValues, ContentResolver cr) {

        // The URI returned by insert is discarded, so the caller gets no new row id from this
        // method.
        cr.insert(DataInfo.RECORD_CONTENT_URI, contentValues);
    }

    /**
     * Updates the row with this _id and returns the number of rows changed, 0 when no row matches
     * and -1 when the update fails.
     */
    public static int updateRecords(ContentValues contentValues, Integer id ,ContentResolver cr) {
        String where = "_id = ? ";
        String[] selectionArgs = new String[] {String.valueOf(id) };
        int result = -1;
        try {
            result = cr.update(DataInfo.RECORD_CONTENT_URI, contentValues, where, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Reads every record row with no selection or sort order, mapping _id, name, path, recordDate
     * and timeLength; any exception is printed and the rows already added are returned.
     */
    public static ArrayList<RecordInfo> getAllRecords(ContentResolver cr) {

        ArrayList<RecordInfo> result = new ArrayList<RecordInfo>();
        Cursor cursor = null;

        try {
            cursor = cr.query(DataInfo.RECORD_CONTENT_URI, null, null, null, null);
            
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    RecordInfo record = new RecordInfo();
    
                    record.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    record.setName(cursor.getString(cursor.getColumnIndex("name")));
                    record.setPath(cursor.getString(cursor.getColumnIndex("path")));
                    record.setRecordDate(cursor.getString(cursor.getColumnIndex("recordDate")));
                    record.setTimeLength(cursor.getString(cursor.getColumnIndex("timeLength")));
                    result.add(record);
                } while (cursor.moveToNext());
    
            }
            Log.i("RecordDbHelper", "Record Size: " + cursor.getCount());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor even when mapping a row throws.
            if (null != cursor) {
                cursor.close();
            }
        }

        return result;
    }
}
