/*
 * Reads notebook data from notepad.db into ContentValues maps, one per row, through one database
 * handle obtained when the class is first loaded. Each query method runs a query on one table,
 * sometimes filtered by a notebook or book id, and copies the columns it knows by name. It then
 * closes the cursor in a finally block. Exceptions are logged under one tag and become the rows
 * gathered so far, null or zero, and are not rethrown. Book store paths and note paths go through
 * NotepadUtils.toAbsoluteBookPath before they are returned.
 */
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
 * Has only static members, so every method shares the one handle held by the class and no instance
 * is needed.
 */
public final class NotepadQuery
{

    /**
     * Set once by the static initializer and reused by every query. Nothing in this class closes
     * it.
     */
    private static SQLiteDatabase database = null;

    /**
     * Runs on the first use of the class, so DsmApp's global context must already be available by
     * then. An exception while opening here surfaces as a class initialization error, not through
     * the per-method logging below.
     */
    static 
    {
        database = (new NotepadDbHelper(DsmApp.getGlobalContext())).getReadableDatabase();
    }

    /**
     * Returns every row of book as a map keyed by column name, with no filter and no sort order. A
     * column missing from the result is left out of the map and not stored as null, so callers
     * must not assume every key is present.
     */
    public static List queryBooks()
    {
        ArrayList books = new ArrayList();
        Cursor cursor;
        ContentValues book;
        int i;
        // Set to null before the try so the finally block can test it even when the query call
        // itself throws.
        cursor = null;
        try
        {
            cursor = database.query("book", null, null, null, null, null, null);
            // moveToFirst is false for an empty table, so the loop body never runs and an empty
            // list is returned.
            if(cursor != null && cursor.moveToFirst())
                do
                {
                    // A fresh map for each row. Reusing one would leave every list element
                    // pointing at the same object.
                    book = new ContentValues();
                    // getColumnIndex returns -1 for a column that is not in the result. Each check
                    // below uses that to skip the key and avoid a read that would throw.
                    i = cursor.getColumnIndex("_id");
                    if(i != -1)
                        book.put("_id", Integer.valueOf(cursor.getInt(i)));
                    i = cursor.getColumnIndex("subject");
                    if(i != -1)
                        book.put("subject", cursor.getString(i));
                    i = cursor.getColumnIndex("type");
                    if(i != -1)
                        book.put("type", cursor.getString(i));
                    i = cursor.getColumnIndex("build_time");
                    if(i != -1)
                        book.put("build_time", Long.valueOf(cursor.getLong(i)));
                    i = cursor.getColumnIndex("description");
                    if(i != -1)
                        book.put("description", cursor.getString(i));
                    i = cursor.getColumnIndex("modify_time");
                    if(i != -1)
                        book.put("modify_time", Long.valueOf(cursor.getLong(i)));
                    i = cursor.getColumnIndex("cover_path");
                    if(i != -1)
                        book.put("cover_path", cursor.getString(i));
                    i = cursor.getColumnIndex("has_cover_path");
                    if(i != -1)
                        book.put("has_cover_path", Integer.valueOf(cursor.getInt(i)));
                    i = cursor.getColumnIndex("has_description");
                    if(i != -1)
                        book.put("has_description", Integer.valueOf(cursor.getInt(i)));
                    i = cursor.getColumnIndex("store_path");
                    // The stored text is converted by NotepadUtils.toAbsoluteBookPath, so callers
                    // see the converted path and not the raw column value.
                    if(i != -1)
                        book.put("store_path", NotepadUtils.toAbsoluteBookPath(cursor.getString(i)));
                    i = cursor.getColumnIndex("password");
                    if(i != -1)
                        book.put("password", cursor.getString(i));
                    i = cursor.getColumnIndex("remind_time_long");
                    if(i != -1)
                        book.put("remind_time_long", Long.valueOf(cursor.getLong(i)));
                    i = cursor.getColumnIndex("remind_validate");
                    if(i != -1)
                        book.put("remind_validate", Integer.valueOf(cursor.getInt(i)));
                    i = cursor.getColumnIndex("startTime");
                    if(i != -1)
                        book.put("startTime", Long.valueOf(cursor.getLong(i)));
                    i = cursor.getColumnIndex("endTime");
                    if(i != -1)
                        book.put("endTime", Long.valueOf(cursor.getLong(i)));
                    i = cursor.getColumnIndex("importantFlag");
                    if(i != -1)
                        book.put("importantFlag", Integer.valueOf(cursor.getInt(i)));
                    i = cursor.getColumnIndex("completeFlag");
                    if(i != -1)
                        book.put("completeFlag", Integer.valueOf(cursor.getInt(i)));
                    i = cursor.getColumnIndex("remind_time_interval");
                    if(i != -1)
                        book.put("remind_time_interval", cursor.getString(i));
                    i = cursor.getColumnIndex("remind_pattern");
                    if(i != -1)
                        book.put("remind_pattern", cursor.getString(i));
                    i = cursor.getColumnIndex("remind_pattern_enum");
                    if(i != -1)
                        book.put("remind_pattern_enum", Integer.valueOf(cursor.getInt(i)));
                    i = cursor.getColumnIndex("background_color");
                    if(i != -1)
                        book.put("background_color", Integer.valueOf(cursor.getInt(i)));
                    i = cursor.getColumnIndex("background_music");
                    if(i != -1)
                        book.put("background_music", cursor.getString(i));
                    i = cursor.getColumnIndex("top");
                    if(i != -1)
                        book.put("top", Integer.valueOf(cursor.getInt(i)));
                    // Added only after all its columns are copied. If a read throws midway, that
                    // row is missing: a failure on the third row returns a list of two.
                    books.add(book);
                } while(cursor.moveToNext());
        }
        catch(Exception exception)
        {
            // The exception is logged and swallowed, so a caller cannot tell a failed read from a
            // shorter table.
            NotepadLogger.logException("RcsDBQuery", exception);
        }
        finally
        {
            // Runs on every path, including after an exception or an early return, so no cursor is
            // left open.
            if(cursor != null)
                cursor.close();
        }
        return books;
    }

    /**
     * Returns the labels of notebookId. Unlike the other queries, these two columns are read
     * without an index check. A missing column throws, and the list ends at the rows read so far.
     */
    public static List queryLabels(long notebookId)
    {
        ArrayList labels;
        Cursor cursor;
        labels = new ArrayList();
        cursor = null;
        try
        {
            // The id is bound as a string argument to the ? placeholder, not spliced into the
            // clause. For example, id 7 is passed as "7".
            cursor = database.query("label", null, "notebook_id =?", new String[] {
                String.valueOf(notebookId)
            }, null, null, null);
            if(cursor != null && cursor.moveToFirst())
                do
                {
                    ContentValues label = new ContentValues();
                    // If label_name is absent, getColumnIndex gives -1 and getString throws. The
                    // catch below then ends the list at the labels already added.
                    label.put("label_name", cursor.getString(cursor.getColumnIndex("label_name")));
                    label.put("label_type", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("label_type"))));
                    labels.add(label);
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
        return labels;
    }

    /**
     * Returns the pages of notebookId in whatever order the database yields them, since no sort
     * order is passed. The list is empty when nothing matches or the first read fails.
     */
    public static List queryPages(long notebookId)
    {
        ArrayList pages;
        Cursor cursor;
        pages = new ArrayList();
        cursor = null;
        try
        {
            // Uses the same notebook_id filter as labels and items, so one id pulls the pages,
            // labels and items of one notebook.
            cursor = database.query("page", null, "notebook_id =?", new String[] {
                String.valueOf(notebookId)
            }, null, null, null);
            if(cursor != null && cursor.moveToFirst())
                do
                {
                    ContentValues page = new ContentValues();
                    // The page number is read as an int. Any ordering by it is left to the caller,
                    // because the query passes no sort order.
                    int i = cursor.getColumnIndex("number");
                    if(i != -1)
                        page.put("number", Integer.valueOf(cursor.getInt(i)));
                    i = cursor.getColumnIndex("xml_path");
                    if(i != -1)
                        page.put("xml_path", cursor.getString(i));
                    i = cursor.getColumnIndex("bg_path");
                    if(i != -1)
                        page.put("bg_path", cursor.getString(i));
                    i = cursor.getColumnIndex("first_picture_path");
                    if(i != -1)
                        page.put("first_picture_path", cursor.getString(i));
                    i = cursor.getColumnIndex("text_content");
                    if(i != -1)
                        page.put("text_content", cursor.getString(i));
                    // Each page is added whole after its five optional columns are checked, so a
                    // map may lack any of them.
                    pages.add(page);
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
        return pages;
    }

    /**
     * Returns the items of notebookId. Priority is copied as text, not as a number.
     */
    public static List queryItems(long notebookId)
    {
        ArrayList items;
        Cursor cursor;
        items = new ArrayList();
        cursor = null;
        try
        {
            // Filters item rows by notebook_id, bound as a string in the same way as the other
            // per-notebook queries.
            cursor = database.query("item", null, "notebook_id =?", new String[] {
                String.valueOf(notebookId)
            }, null, null, null);
            if(cursor != null && cursor.moveToFirst())
                do
                {
                    ContentValues item = new ContentValues();
                    int i = cursor.getColumnIndex("build_time");
                    if(i != -1)
                        item.put("build_time", Long.valueOf(cursor.getLong(i)));
                    i = cursor.getColumnIndex("content");
                    if(i != -1)
                        item.put("content", cursor.getString(i));
                    i = cursor.getColumnIndex("priority");
                    if(i != -1)
                        item.put("priority", cursor.getString(i));
                    i = cursor.getColumnIndex("iscomplete");
                    // The completion flag is copied as an int, unlike priority above.
                    if(i != -1)
                        item.put("iscomplete", Integer.valueOf(cursor.getInt(i)));
                    items.add(item);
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
        return items;
    }

    /**
     * Returns the note for bookId, or null when none matches or the read fails. Only the first
     * matching row is used, and any further rows are ignored.
     */
    public static ContentValues queryCommonNote(long bookId)
    {
        Cursor cursor;
        cursor = null;
        try
        {
            // Filters on the bookid column with the id bound as a string argument.
            cursor = database.query("common_note", null, "bookid =?", new String[] {
                String.valueOf(bookId)
            }, null, null, null);
            // No matching note yields null
            if(cursor == null || !cursor.moveToFirst())
                return null;
            ContentValues note;
            // Built from the first row only, since no loop follows. A missing column leaves its
            // key out, as in the list queries.
            note = new ContentValues();
            int i = cursor.getColumnIndex("content");
            if(i != -1)
                note.put("content", cursor.getString(i));
            i = cursor.getColumnIndex("image_path");
            if(i != -1)
                note.put("image_path", cursor.getString(i));
            i = cursor.getColumnIndex("title");
            if(i != -1)
                note.put("title", cursor.getString(i));
            i = cursor.getColumnIndex("path");
            // Converted with NotepadUtils.toAbsoluteBookPath in the same way as store_path in
            // queryBooks.
            if(i != -1)
                note.put("path", NotepadUtils.toAbsoluteBookPath(cursor.getString(i)));
            i = cursor.getColumnIndex("bgImg");
            if(i != -1)
                note.put("bgImg", cursor.getString(i));
            i = cursor.getColumnIndex("text_color");
            // text_color and text_attrs are both read as ints and boxed as Integer values.
            if(i != -1)
                note.put("text_color", Integer.valueOf(cursor.getInt(i)));
            i = cursor.getColumnIndex("text_attrs");
            if(i != -1)
                note.put("text_attrs", Integer.valueOf(cursor.getInt(i)));
            // The finally block still runs after this return, so the cursor is closed before the
            // caller gets the map.
            return note;
        }
        catch(Exception exception)
        {
            NotepadLogger.logException("RcsDBQuery", exception);
            // Gives the same null as the no-match case, so a caller cannot tell a failed read from
            // a missing note.
            return null;
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
    }

    /**
     * Returns saved places for bookId. This table filters on bookId, not notebook_id. Coordinates
     * are read as doubles and distance as a float.
     */
    public static List queryGpsAddresses(long bookId)
    {
        ArrayList places;
        Cursor cursor;
        places = new ArrayList();
        cursor = null;
        try
        {
            cursor = database.query("gps_address", null, "bookId =?", new String[] {
                String.valueOf(bookId)
            }, null, null, null);
            // As with the other list queries, no matching rows leave the loop unentered and return
            // an empty list.
            if(cursor != null && cursor.moveToFirst())
                do
                {
                    ContentValues place = new ContentValues();
                    int i = cursor.getColumnIndex("Latitude");
                    // Keys keep the column names exactly as they stand, so callers must look up
                    // Latitude and mLongitude with that spelling.
                    if(i != -1)
                        place.put("Latitude", Double.valueOf(cursor.getDouble(i)));
                    i = cursor.getColumnIndex("mLongitude");
                    if(i != -1)
                        place.put("mLongitude", Double.valueOf(cursor.getDouble(i)));
                    i = cursor.getColumnIndex("title");
                    if(i != -1)
                        place.put("title", cursor.getString(i));
                    i = cursor.getColumnIndex("address");
                    if(i != -1)
                        place.put("address", cursor.getString(i));
                    i = cursor.getColumnIndex("distance");
                    if(i != -1)
                        place.put("distance", Float.valueOf(cursor.getFloat(i)));
                    // One map per saved place, added after its five optional columns are checked.
                    places.add(place);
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
        return places;
    }

    /**
     * Counts book rows by running the full unfiltered query and reading the cursor's row count,
     * not by a COUNT statement. It returns 0 on any exception, which cannot be told apart from an
     * empty table.
     */
    public static int countBooks()
    {
        Cursor cursor = null;
        try
        {
            cursor = database.query("book", null, null, null, null, null, null);
            // getCount needs no moveToFirst. Unlike the list queries, there is no null check here,
            // so a null cursor would throw and the catch would return 0.
            return cursor.getCount();
        }
        catch(Exception exception)
        {
            NotepadLogger.logException("RcsDBQuery", exception);
            // This value is returned before the finally block closes any cursor that was opened.
            return 0;
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
    }
}
