package com.huawei.android.dsm.notepad.storage.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only helpers that turn rows of the notepad tables into ContentValues keyed by column name.
 * Every method logs and swallows its own errors, and none of them throws to the caller.
 */
public final class NotepadQuery
{

    private static SQLiteDatabase database = null;

    /**
     * Opened once at class load from the global context and shared by every query. It is never
     * closed here, so the handle lives as long as the class does.
     */
    static 
    {
        database = (new NotepadDbHelper(DsmApp.getGlobalContext())).getReadableDatabase();
    }

    /**
     * Returns every book row. A column missing from the table is left out of that row's
     * ContentValues instead of failing. On an error, the rows read before it are still returned,
     * so a short list does not prove the table is short.
     */
    public static List queryBooks()
    {
        ArrayList arraylist = new ArrayList();
        Cursor cursor;
        ContentValues contentvalues;
        int i;
        cursor = null;
        try
        {
            cursor = database.query("book", null, null, null, null, null, null);
            if(cursor != null && cursor.moveToFirst())
                do
                {
                    contentvalues = new ContentValues();
                    i = cursor.getColumnIndex("_id");
                    if(i != -1)
                        contentvalues.put("_id", Integer.valueOf(cursor.getInt(i)));
                    i = cursor.getColumnIndex("subject");
                    if(i != -1)
                        contentvalues.put("subject", cursor.getString(i));
                    i = cursor.getColumnIndex("type");
                    if(i != -1)
                        contentvalues.put("type", cursor.getString(i));
                    i = cursor.getColumnIndex("build_time");
                    if(i != -1)
                        contentvalues.put("build_time", Long.valueOf(cursor.getLong(i)));
                    i = cursor.getColumnIndex("description");
                    if(i != -1)
                        contentvalues.put("description", cursor.getString(i));
                    i = cursor.getColumnIndex("modify_time");
                    if(i != -1)
                        contentvalues.put("modify_time", Long.valueOf(cursor.getLong(i)));
                    i = cursor.getColumnIndex("cover_path");
                    if(i != -1)
                        contentvalues.put("cover_path", cursor.getString(i));
                    i = cursor.getColumnIndex("has_cover_path");
                    if(i != -1)
                        contentvalues.put("has_cover_path", Integer.valueOf(cursor.getInt(i)));
                    i = cursor.getColumnIndex("has_description");
                    if(i != -1)
                        contentvalues.put("has_description", Integer.valueOf(cursor.getInt(i)));
                    i = cursor.getColumnIndex("store_path");
                    // Callers get the absolute form of the stored path from NotepadUtils, not the
                    // raw column value.
                    if(i != -1)
                        contentvalues.put("store_path", NotepadUtils.toAbsoluteBookPath(cursor.getString(i)));
                    i = cursor.getColumnIndex("password");
                    if(i != -1)
                        contentvalues.put("password", cursor.getString(i));
                    i = cursor.getColumnIndex("remind_time_long");
                    if(i != -1)
                        contentvalues.put("remind_time_long", Long.valueOf(cursor.getLong(i)));
                    i = cursor.getColumnIndex("remind_validate");
                    if(i != -1)
                        contentvalues.put("remind_validate", Integer.valueOf(cursor.getInt(i)));
                    i = cursor.getColumnIndex("startTime");
                    if(i != -1)
                        contentvalues.put("startTime", Long.valueOf(cursor.getLong(i)));
                    i = cursor.getColumnIndex("endTime");
                    if(i != -1)
                        contentvalues.put("endTime", Long.valueOf(cursor.getLong(i)));
                    i = cursor.getColumnIndex("importantFlag");
                    if(i != -1)
                        contentvalues.put("importantFlag", Integer.valueOf(cursor.getInt(i)));
                    i = cursor.getColumnIndex("completeFlag");
                    if(i != -1)
                        contentvalues.put("completeFlag", Integer.valueOf(cursor.getInt(i)));
                    i = cursor.getColumnIndex("remind_time_interval");
                    if(i != -1)
                        contentvalues.put("remind_time_interval", cursor.getString(i));
                    i = cursor.getColumnIndex("remind_pattern");
                    if(i != -1)
                        contentvalues.put("remind_pattern", cursor.getString(i));
                    i = cursor.getColumnIndex("remind_pattern_enum");
                    if(i != -1)
                        contentvalues.put("remind_pattern_enum", Integer.valueOf(cursor.getInt(i)));
                    i = cursor.getColumnIndex("background_color");
                    if(i != -1)
                        contentvalues.put("background_color", Integer.valueOf(cursor.getInt(i)));
                    i = cursor.getColumnIndex("background_music");
                    if(i != -1)
                        contentvalues.put("background_music", cursor.getString(i));
                    i = cursor.getColumnIndex("top");
                    if(i != -1)
                        contentvalues.put("top", Integer.valueOf(cursor.getInt(i)));
                    arraylist.add(contentvalues);
                } while(cursor.moveToNext());
        }
        catch(Exception exception)
        {
            NotepadLogger.logException("RcsDBQuery", exception);
        }
        finally
        {
            // Closed in finally so the cursor is released on both the normal path and the
            // exception path.
            if(cursor != null)
                cursor.close();
        }
        return arraylist;
    }

    /**
     * Returns the labels of notebook l. Unlike the other queries, these two columns are read
     * without an index check. A missing column throws, and the list ends at the rows read so far.
     */
    public static List queryLabels(long l)
    {
        ArrayList arraylist;
        Cursor cursor;
        arraylist = new ArrayList();
        cursor = null;
        try
        {
            // Selection arguments must be strings, so the numeric id is bound through
            // String.valueOf.
            cursor = database.query("label", null, "notebook_id =?", new String[] {
                String.valueOf(l)
            }, null, null, null);
            if(cursor != null && cursor.moveToFirst())
                do
                {
                    ContentValues contentvalues = new ContentValues();
                    contentvalues.put("label_name", cursor.getString(cursor.getColumnIndex("label_name")));
                    contentvalues.put("label_type", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("label_type"))));
                    arraylist.add(contentvalues);
                } while(cursor.moveToNext());
        }
        catch(Exception exception)
        {
            NotepadLogger.logException("RcsDBQuery", exception);
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
        return arraylist;
    }

    /**
     * Returns the pages of notebook l in whatever order the database yields them, since no sort
     * order is passed. The list is empty when nothing matches or the first read fails.
     */
    public static List queryPages(long l)
    {
        ArrayList arraylist;
        Cursor cursor;
        arraylist = new ArrayList();
        cursor = null;
        try
        {
            cursor = database.query("page", null, "notebook_id =?", new String[] {
                String.valueOf(l)
            }, null, null, null);
            if(cursor != null && cursor.moveToFirst())
                do
                {
                    ContentValues contentvalues = new ContentValues();
                    int i = cursor.getColumnIndex("number");
                    if(i != -1)
                        contentvalues.put("number", Integer.valueOf(cursor.getInt(i)));
                    i = cursor.getColumnIndex("xml_path");
                    if(i != -1)
                        contentvalues.put("xml_path", cursor.getString(i));
                    i = cursor.getColumnIndex("bg_path");
                    if(i != -1)
                        contentvalues.put("bg_path", cursor.getString(i));
                    i = cursor.getColumnIndex("first_picture_path");
                    if(i != -1)
                        contentvalues.put("first_picture_path", cursor.getString(i));
                    i = cursor.getColumnIndex("text_content");
                    if(i != -1)
                        contentvalues.put("text_content", cursor.getString(i));
                    arraylist.add(contentvalues);
                } while(cursor.moveToNext());
        }
        catch(Exception exception)
        {
            NotepadLogger.logException("RcsDBQuery", exception);
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
        return arraylist;
    }

    /**
     * Returns the items of notebook l. Priority is copied as text, not as a number.
     */
    public static List queryItems(long l)
    {
        ArrayList arraylist;
        Cursor cursor;
        arraylist = new ArrayList();
        cursor = null;
        try
        {
            cursor = database.query("item", null, "notebook_id =?", new String[] {
                String.valueOf(l)
            }, null, null, null);
            if(cursor != null && cursor.moveToFirst())
                do
                {
                    ContentValues contentvalues = new ContentValues();
                    int i = cursor.getColumnIndex("build_time");
                    if(i != -1)
                        contentvalues.put("build_time", Long.valueOf(cursor.getLong(i)));
                    i = cursor.getColumnIndex("content");
                    if(i != -1)
                        contentvalues.put("content", cursor.getString(i));
                    i = cursor.getColumnIndex("priority");
                    if(i != -1)
                        contentvalues.put("priority", cursor.getString(i));
                    i = cursor.getColumnIndex("iscomplete");
                    if(i != -1)
                        contentvalues.put("iscomplete", Integer.valueOf(cursor.getInt(i)));
                    arraylist.add(contentvalues);
                } while(cursor.moveToNext());
        }
        catch(Exception exception)
        {
            NotepadLogger.logException("RcsDBQuery", exception);
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
        return arraylist;
    }

    /**
     * Returns the note for book l, or null when none matches or the read fails. Only the first
     * matching row is used, and any further rows are ignored.
     */
    public static ContentValues queryCommonNote(long l)
    {
        Cursor cursor;
        cursor = null;
        try
        {
            cursor = database.query("common_note", null, "bookid =?", new String[] {
                String.valueOf(l)
            }, null, null, null);
            // No matching note yields null
            if(cursor == null || !cursor.moveToFirst())
                return null;
            ContentValues contentvalues;
            contentvalues = new ContentValues();
            int i = cursor.getColumnIndex("content");
            if(i != -1)
                contentvalues.put("content", cursor.getString(i));
            i = cursor.getColumnIndex("image_path");
            if(i != -1)
                contentvalues.put("image_path", cursor.getString(i));
            i = cursor.getColumnIndex("title");
            if(i != -1)
                contentvalues.put("title", cursor.getString(i));
            i = cursor.getColumnIndex("path");
            // Same conversion to an absolute path as the book store path.
            if(i != -1)
                contentvalues.put("path", NotepadUtils.toAbsoluteBookPath(cursor.getString(i)));
            i = cursor.getColumnIndex("bgImg");
            if(i != -1)
                contentvalues.put("bgImg", cursor.getString(i));
            i = cursor.getColumnIndex("text_color");
            if(i != -1)
                contentvalues.put("text_color", Integer.valueOf(cursor.getInt(i)));
            i = cursor.getColumnIndex("text_attrs");
            if(i != -1)
                contentvalues.put("text_attrs", Integer.valueOf(cursor.getInt(i)));
            return contentvalues;
        }
        catch(Exception exception)
        {
            NotepadLogger.logException("RcsDBQuery", exception);
            return null;
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
    }

    /**
     * Returns saved places for book l. This table filters on bookId, not notebook_id. Coordinates
     * are read as doubles and distance as a float.
     */
    public static List queryGpsAddresses(long l)
    {
        ArrayList arraylist;
        Cursor cursor;
        arraylist = new ArrayList();
        cursor = null;
        try
        {
            cursor = database.query("gps_address", null, "bookId =?", new String[] {
                String.valueOf(l)
            }, null, null, null);
            if(cursor != null && cursor.moveToFirst())
                do
                {
                    ContentValues contentvalues = new ContentValues();
                    int i = cursor.getColumnIndex("Latitude");
                    if(i != -1)
                        contentvalues.put("Latitude", Double.valueOf(cursor.getDouble(i)));
                    i = cursor.getColumnIndex("mLongitude");
                    if(i != -1)
                        contentvalues.put("mLongitude", Double.valueOf(cursor.getDouble(i)));
                    i = cursor.getColumnIndex("title");
                    if(i != -1)
                        contentvalues.put("title", cursor.getString(i));
                    i = cursor.getColumnIndex("address");
                    if(i != -1)
                        contentvalues.put("address", cursor.getString(i));
                    i = cursor.getColumnIndex("distance");
                    if(i != -1)
                        contentvalues.put("distance", Float.valueOf(cursor.getFloat(i)));
                    arraylist.add(contentvalues);
                } while(cursor.moveToNext());
        }
        catch(Exception exception)
        {
            NotepadLogger.logException("RcsDBQuery", exception);
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
        return arraylist;
    }

    /**
     * Counts books by fetching the whole book table. Any failure returns 0, so callers cannot tell
     * an error from an empty table.
     */
    public static int countBooks()
    {
        Cursor cursor = null;
        try
        {
            cursor = database.query("book", null, null, null, null, null, null);
            // A null cursor throws here and falls into the catch, which gives 0.
            int i = cursor.getCount();
            return i;
        }
        catch(Exception exception)
        {
            NotepadLogger.logException("RcsDBQuery", exception);
            return 0;
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
    }
}
