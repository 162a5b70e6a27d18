/*
 * Static helpers that read and write notebook pages through a ContentResolver on the page content
 * URI, where a page is identified by its notebook id plus its page number rather than by its row
 * _id. Lookups, counts and bulk reads bind their arguments into selection strings, and
 * getPageRecord turns the current cursor row into a ContentValues of seven columns for getPage,
 * getPages and getAllPages. deletePage keeps numbering contiguous by shifting every later page of
 * the same notebook down by one and updating those rows by _id. Each method opens and closes its
 * own cursor, so no state is held between calls.
 */
package com.huawei.android.dsm.notepad.storage.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.huawei.android.dsm.notepad.storage.data.DataInfo;

import java.util.ArrayList;

public class PageDbHelper {

    /**
     * Returns true when at least one row matches the notebook and page number; a null cursor
     * counts as not found.
     */
    public static boolean findPage(int bookId, int page, ContentResolver cr) {
        String selection = "notebook_id = ? and number = ?";
        String[] selectionArgs = new String[] {String.valueOf(bookId), String.valueOf(page) };

        Cursor cursor = cr.query(DataInfo.PAGE_CONTENT_URI, null, selection, selectionArgs, null);
        boolean found = false;

        if (cursor == null) {
            found = false;
        } else {
            found = cursor.moveToFirst();
            cursor.close();
        }

        return found;
    }

    /**
     * Returns the first matching row copied into ContentValues, or null when the query gives no
     * cursor or no row.
     */
    public static ContentValues getPage(int bookId, int page, ContentResolver cr) {
        String selection = "notebook_id = ? and number = ?";
        String[] selectionArgs = new String[] {String.valueOf(bookId), String.valueOf(page) };

        Cursor cursor = cr.query(DataInfo.PAGE_CONTENT_URI, null, selection, selectionArgs, null);
        ContentValues result = null;

        if (cursor == null) {
            return result;
        }
        if (cursor.moveToFirst()) {
            result = getPageRecord(cursor);
        }
        cursor.close();
        return result;
    }

    public static void addPage(ContentValues values, ContentResolver cr) {
        cr.insert(DataInfo.PAGE_CONTENT_URI, values);
    }

    /**
     * Removes the page, then renumbers the later pages: deleting page 2 of pages 1..4 turns 3 and
     * 4 into 2 and 3. The same selectionArgs serve both statements because both bind the notebook
     * id and the deleted page number.
     */
    public static void deletePage(int bookId, int page, ContentResolver cr) {

        String where = "notebook_id = ? and number = ?";
        String[] selectionArgs = new String[] {String.valueOf(bookId), String.valueOf(page) };
        cr.delete(DataInfo.PAGE_CONTENT_URI, where, selectionArgs);
        // renumber the pages that followed the deleted one
        where = "notebook_id = ? and number > ?";
        Cursor cursor = cr.query(DataInfo.PAGE_CONTENT_URI, null, where, selectionArgs, null);
        if (cursor == null) {
            return;
        }
        ArrayList<ContentValues> pages = getPages(cursor);
        cursor.close();
        for (int i = 0; i < pages.size(); i++) {
            ContentValues page_1 = pages.get(i);
            // Updating by _id targets exactly this row; the ContentValues carries the decremented
            // number along with every other column read from the cursor.
            page_1.put("number", page_1.getAsInteger("number") - 1);
            Integer id = page_1.getAsInteger("_id");
            String whereId = "_id = ?";
            String[] selectionArgsId = new String[] {String.valueOf(id) };
            cr.update(DataInfo.PAGE_CONTENT_URI, page_1, whereId, selectionArgsId);
        }
    }
    
    /**
     * Deletes every page of the notebook at once, so no renumbering is needed.
     */
    public static void deletePages(int bookId, ContentResolver cr) {
        
        String where = "notebook_id = ? ";
        String[] selectionArgs = new String[] {String.valueOf(bookId) };
        cr.delete(DataInfo.PAGE_CONTENT_URI, where, selectionArgs);

    }

    private static ArrayList<ContentValues> getPages(Cursor cursor) {

        ArrayList<ContentValues> pages = new ArrayList<ContentValues>();

        if (cursor.moveToFirst()) {
            do {
                pages.add(getPageRecord(cursor));
            } while (cursor.moveToNext());
        }
        return pages;
    }

    /**
     * Copies the cursor's current row; the cursor must already sit on a row and contain all seven
     * named columns.
     */
    private static ContentValues getPageRecord(Cursor cursor) {
        ContentValues cv = new ContentValues();
        cv.put("_id", cursor.getInt(cursor.getColumnIndex("_id")));
        cv.put("notebook_id", cursor.getInt(cursor.getColumnIndex("notebook_id")));
        cv.put("number", cursor.getInt(cursor.getColumnIndex("number")));
        cv.put("xml_path", cursor.getString(cursor.getColumnIndex("xml_path")));
        cv.put("bg_path", cursor.getString(cursor.getColumnIndex("bg_path")));
        cv.put("first_picture_path", cursor.getString(cursor.getColumnIndex("first_picture_path")));
        cv.put("text_content", cursor.getString(cursor.getColumnIndex("text_content")));
        return cv;
    }


    /**
     * Returns the number of pages in the notebook, or -1 when the provider returns no cursor, so
     * callers can tell that apart from an empty notebook (0).
     */
    public static int getPageCount(int bookId, ContentResolver cr) {
        String selection = "notebook_id = ?";
        String[] selectionArgs = new String[] {String.valueOf(bookId) };

        int result = -1;

        Cursor cursor = cr.query(DataInfo.PAGE_CONTENT_URI, null, selection, selectionArgs, null);

        if (cursor == null) {
            return result;
        }

        result = cursor.getCount();

        cursor.close();

        return result;
    }

    public static ArrayList<ContentValues> getAllPages(int bookId, ContentResolver cr) {

        ArrayList<ContentValues> pages = new ArrayList<ContentValues>();
        Cursor cursor = null;
        try {
            String selection = "notebook_id = ?";
            String[] selectionArgs = new String[] {String.valueOf(bookId) };

            cursor = cr.query(DataInfo.PAGE_CONTENT_URI, null, selection, selectionArgs, null);

            if (cursor.moveToFirst()) {
                do {
                    pages.add(getPageRecord(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }

        return pages;
    }

    /**
     * pageId is matched against the number column, not _id; returns true when at least one row was
     * changed.
     */
    public static boolean updatePage(int bookId, int pageId, ContentValues page, ContentResolver CR) {

        String where = "notebook_id = ? and number = ?";
        String[] selectionArgs = new String[] {String.valueOf(bookId), String.valueOf(pageId) };

        int result = -1;

        result = CR.update(DataInfo.PAGE_CONTENT_URI, page, where, selectionArgs);

        return (result > 0) ? true : false;
    }


}
