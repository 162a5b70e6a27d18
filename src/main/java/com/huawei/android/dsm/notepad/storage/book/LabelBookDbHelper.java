package com.huawei.android.dsm.notepad.storage.book;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

/**
 * db operator for label books.
 */
public final class LabelBookDbHelper {

    /**
     * Query label_book id of a label and a book.
     * @param resolver ContentResolver object
     * @param bookId Id of the book to query.
     * @param labelId Id of the label to query.
     * @return Return id of the label_book represented by the two id.
     */
    public static long queryLabelBookId(ContentResolver resolver, long bookId, long labelId) {
        // Stays -1 when no link exists or the query fails.
        long ret = -1;
        String[] projection = { "_id" };
        String selection = "book_id = ? and label_id = ? ";
        String[] selectionArgs = { String.valueOf(bookId), String.valueOf(labelId) };
        Cursor c = null;
        try {
            c = resolver.query(ProviderUris.labelBookUri, projection, selection, selectionArgs, null);
            // Only the first matching row is read if the pair appears more than once.
            if (c != null && c.moveToFirst()) {
                ret = c.getLong(0);
            }
        } catch (Exception e) {
            NotepadLogger.logException("LabelBookDbHelper", e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return ret;
    }

    /**
     * Insert label_book for a label and book.
     * @param resolver ContentResolver object
     * @param bookId book id
     * @param labelId label id
     * @param labelBookType label_book type
     * @return If insert successfully, return insert item id, else return -1.
     */
    public static long insertLabelBook(ContentResolver resolver, long bookId, long labelId, int labelBookType) {
        // No check is made for an existing pair; queryLabelBookId can be used to find one first.
        ContentValues values = new ContentValues();
        values.put("label_id", Long.valueOf(labelId));
        values.put("book_id", Long.valueOf(bookId));
        values.put("label_type", Integer.valueOf(labelBookType));

        long id = -1;
        try {
            Uri uri = resolver.insert(ProviderUris.labelBookUri, values);
            if (uri != null) {
                id = ContentUris.parseId(uri);
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB Insert", e);
        }

        // -1 when the provider returns no uri or the insert throws.
        return id;
    }

    /**
     * Delete label_books by book id and label_book type.
     * @param resolver ContentResolver object
     * @param bookId Id of the book thst label books related with.
     * @param type Type of the label book.
     */
    public static void deleteByBookAndType(ContentResolver resolver, long bookId, int type) {
        String selection = "book_id = ? and label_type = ? ";
        String[] whereArgs = { String.valueOf(bookId), String.valueOf(type) };
        try {
            // Only links of this type are removed; the book's links of other types stay.
            resolver.delete(ProviderUris.labelBookUri, selection, whereArgs);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }
}
