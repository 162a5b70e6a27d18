/*
 * Exposes the downloadfiles SQLite table of DownloadDatabaseHelper through a ContentProvider at
 * CONTENT_URI. Each operation resolves its table with getTableName and opens the helper's
 * database. Delete, insert and update also notify observers of the given URI when a row changed.
 * The helper is created in onCreate, which Android runs before the other provider methods.
 */
package com.huawei.android.dsm.notepad.download.util;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * DownloadContentProvider.java<br>
 * Description: 下载内容的provider
 */
public class DownloadContentProvider extends ContentProvider {

    private static final String AUTHORITY = "com.huawei.dsm.notepad.storage.provider1";
    private static final int DOWNLOAD_FILES = 1;
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/downloadfiles");

    private static final UriMatcher uriMatcher;

    private DownloadDatabaseHelper dbHelper = null;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, "downloadfiles", DOWNLOAD_FILES);
    }

    /**
     * Returns the name of the table to where the inserted record is to be placed.
     * 
     * @param uri The content URI and its data type.
     * @return String The name of the table, or null if the URI is null.
     */
    private static String getTableName(Uri uri) {
        String table = null;
        if (uri == null) {
            return table;
        }
        // Any non-null URI maps to downloadfiles whatever its path, so callers reject only a null
        // URI, by throwing IllegalArgumentException.
        table = "downloadfiles";
        return table;
    }

    @Override
    public int delete(Uri uri, String where, String[] selectionArgs) {
        int count = 0;
        String table = getTableName(uri);
        if (table == null) {
            throw new IllegalArgumentException("Unrecognized URI:" + uri);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        count = db.delete(table, where, selectionArgs);

        // Observers are notified only when rows were removed, so a delete that matches nothing
        // stays silent.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // The same directory MIME type is returned for every URI, including null.
        return "vnd.android.cursor.dir/vnd.google.download";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        Uri newUrl = null;
        // Empty or null values, or a null URI, return null instead of throwing, unlike the other
        // operations.
        if (values == null || values.size() == 0) {
            return newUrl;
        }
        if (uri == null) {
            return newUrl;
        }
        long rowId = 0;

        String table = getTableName(uri);
        if (table == null) {
            throw new IllegalArgumentException("Unrecognized URI:" + uri);

        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        rowId = db.insert(table, null, values);

        // SQLiteDatabase.insert returns -1 on failure. A positive row ID such as 7 yields the
        // given URI with /7 appended; any other value becomes an SQLException.
        if (rowId > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
            newUrl = ContentUris.withAppendedId(uri, rowId);
        } else {
            throw new SQLException("Failed to insert row into " + uri);
        }
        return newUrl;
    }

    @Override
    public boolean onCreate() {
        if (dbHelper == null) {
            dbHelper = new DownloadDatabaseHelper(getContext());
        }
        // dbHelper cannot be null at this point, so this always returns true.
        return (dbHelper != null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        String table = getTableName(uri);
        if (table == null) {
            throw new IllegalArgumentException("Unrecognized URI:" + uri);
        }
        // The returned cursor belongs to the caller, who must close it.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] selectionArgs) {
        int count = 0;
        String table = getTableName(uri);
        if (table == null) {
            throw new IllegalArgumentException("Unrecognized URI:" + uri);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        count = db.update(table, values, where, selectionArgs);
        // As with delete, only a nonzero count notifies observers.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }
}
