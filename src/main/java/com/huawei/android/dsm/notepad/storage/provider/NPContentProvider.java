/*
 * Exposes the notepad SQLite tables through a ContentProvider in which each URI path under the
 * provider authority names one table. The static UriMatcher turns paths into integer codes, and
 * getTableName and getType turn those codes into a table name and a MIME type. delete, insert,
 * query and update first resolve the table, then run on the database from the shared
 * DbHelperManager, so onCreate must have set up that manager first. Writes that change rows notify
 * observers on the request URI.
 */
package com.huawei.android.dsm.notepad.storage.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

public class NPContentProvider extends ContentProvider {
    /**
     * The int constants are the matcher codes, and each *_TABLE_NAME string is both the URI path
     * registered in the static block and the SQLite table name.
     */
    public static final int CHECKLIST_ITEM = 2;
    public static final int COMMON_GPS_ADDRESS = 6;
    public static final int COMMON_NOTE = 4;
    public static final String COMMON_NOTE_TABLE_NAME = "common_note";
    private static final int COMMON_RECORD = 5;
    private static final int COMMON_TOPICS = 7;
    private static final String COMMON_TOPICS_TABLE_NAME = "topics";
    public static final String DATABASE_NAME = ".notepad.db";
    public static final int DATABASE_VERSION = 4;
    private static final int EXPUNGED_ITEMS = 17;
    public static final String EXPUNGED_ITEMS_TABLE_NAME = "expunged_items";
    private static final int FOLDER = 11;
    public static final String FOLDER_TABLE_NAME = "folder";
    public static final String GPS_ADDRESS_TABLE_NAME = "gps_address";
    public static final String HISTORY_SAVE_PATH = "/sdcard/notepad/searchHistory.txt";
    public static final String ITEM_TABLE_NAME = "item";
    public static final int LABEL = 8;
    private static final int LABEL_BOOK = 10;
    public static final String LABEL_BOOK_TABLE_NAME = "label_book";
    public static final String LABEL_TABLE_NAME = "label";
    public static final int NOTEBOOK = 1;
    public static final String NOTEBOOK_TABLE_NAME = "book";
    public static final String PAGE_TABLE_NAME = "page";
    private static final int RAW_SQL_M = 15;
    public static final String RAW_SQL_TABLE_NAME = "raw_sql";
    private static final String RECORD_TABLE_NAME = "records";
    private static final int RESOURCE = 14;
    private static final int RESOURCE_SYNC = 18;
    public static final String RESOURCE_SYNC_TABLE_NAME = "resource_sync";
    public static final String RESOURCE_TABLE_NAME = "resource";
    private static final int SAVED_SEARCH = 16;
    public static final String SAVED_SEARCH_TABLE_NAME = "saved_search";
    private static final int SEARCH_HISTORY = 9;
    private static final String SEARCH_HISTORY_TABLE_NAME = "search_history";
    public static final int SN_PAGE = 3;
    private static final int SYNC_INFO = 13;
    public static final String SYNC_INFO_TABLE_NAME = "sync_info";
    private static final int SYNC_STATE = 12;
    public static final String SYNC_STATE_TABLE_NAME = "sync_state";
    private static final String TAG = "NPContentProvider";
    /**
     * Built with -1 as the no-match code, so a URI with an unregistered path gets null from
     * getTableName and reaches the default branch of getType.
     */
    private static final UriMatcher SURIMATCHER = new UriMatcher(-1);
    /**
     * Set from getContext() in onCreate; because it is static, it holds the context of the last
     * provider instance created in the process.
     */
    private static Context mContext = null;
    /**
     * Every operation fetches the DbHelper through this manager on each call, so a helper swapped
     * by changeDbHelper is used by the next request.
     */
    private DbHelperManager mDbHelperManager = null;

    private static String getTableName(Uri uri) {
        if (uri == null) {
            return null;
        }
        String tableName = null;
        switch (SURIMATCHER.match(uri)) {
            case NOTEBOOK /*1*/:
                tableName = NOTEBOOK_TABLE_NAME;
                break;
            case CHECKLIST_ITEM /*2*/:
                tableName = ITEM_TABLE_NAME;
                break;
            case SN_PAGE /*3*/:
                tableName = PAGE_TABLE_NAME;
                break;
            case COMMON_NOTE /*4*/:
                tableName = COMMON_NOTE_TABLE_NAME;
                break;
            case COMMON_RECORD /*5*/:
                tableName = RECORD_TABLE_NAME;
                break;
            case COMMON_GPS_ADDRESS /*6*/:
                tableName = GPS_ADDRESS_TABLE_NAME;
                break;
            case COMMON_TOPICS /*7*/:
                tableName = COMMON_TOPICS_TABLE_NAME;
                break;
            case LABEL /*8*/:
                tableName = LABEL_TABLE_NAME;
                break;
            case SEARCH_HISTORY /*9*/:
                tableName = SEARCH_HISTORY_TABLE_NAME;
                break;
            case LABEL_BOOK /*10*/:
                tableName = LABEL_BOOK_TABLE_NAME;
                break;
            case FOLDER /*11*/:
                tableName = FOLDER_TABLE_NAME;
                break;
            case SYNC_STATE /*12*/:
                tableName = SYNC_STATE_TABLE_NAME;
                break;
            case SYNC_INFO /*13*/:
                tableName = SYNC_INFO_TABLE_NAME;
                break;
            case RESOURCE /*14*/:
                tableName = RESOURCE_TABLE_NAME;
                break;
            case RAW_SQL_M /*15*/:
                tableName = RAW_SQL_TABLE_NAME;
                break;
            case SAVED_SEARCH /*16*/:
                tableName = SAVED_SEARCH_TABLE_NAME;
                break;
            case EXPUNGED_ITEMS /*17*/:
                tableName = EXPUNGED_ITEMS_TABLE_NAME;
                break;
            case RESOURCE_SYNC /*18*/:
                tableName = RESOURCE_SYNC_TABLE_NAME;
                break;
        }
        return tableName;
    }

    /**
     * Loads the user info so that the stored current directory picks the database location,
     * falling back to /notepad/source/ under external storage when none is stored. DbHelperManager
     * is a singleton, so rootDir takes effect only for the first caller in the process; a later
     * onCreate gets the existing manager whatever rootDir it computes.
     */
    @Override
    public boolean onCreate() {
        if (this.mDbHelperManager == null) {
            mContext = getContext();
            UserInfoUtil.loadUserInfo(mContext);
            String rootDir = UserInfoUtil.getCurrentDir();
            if (TextUtils.isEmpty(rootDir)) {
                rootDir = new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append("/notepad/source/").toString();
            }
            this.mDbHelperManager = DbHelperManager.getInstance(DATABASE_NAME, rootDir);
        }
        if (this.mDbHelperManager != null) {
            return true;
        }
        return false;
    }

    /**
     * The URI check sits outside the try block, so an unknown URI surfaces as
     * IllegalArgumentException. Any failure inside, including one from getWritableDatabase, is
     * logged and rethrown as SQLException without the original cause.
     */
    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        String tableName = getTableName(uri);
        if (tableName == null) {
            throw new IllegalArgumentException("Unrecognized URI:" + uri);
        }
        // Stays -1 when no database was obtained, which callers can tell apart from a delete that
        // matched 0 rows.
        int count = -1;
        try {
            SQLiteDatabase db = this.mDbHelperManager.getDbHelper().getWritableDatabase();
            if (db != null) {
                count = db.delete(tableName, where, whereArgs);
            }
            if (count > 0) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        } catch (Throwable e) {
            NotepadLogger.writeLog(TAG, "Throwable: " + e.getMessage());
            throw new SQLException("Failed to delete rows from " + uri);
        }
        return count;
    }

    /**
     * Every registered code maps to a vnd.android.cursor.dir type and none maps to an item type;
     * an unknown path throws instead of returning null.
     */
    @Override
    public String getType(Uri uri) {
        switch (SURIMATCHER.match(uri)) {
            case NOTEBOOK /*1*/:
                return "vnd.android.cursor.dir/vnd.google.book";
            case CHECKLIST_ITEM /*2*/:
                return "vnd.android.cursor.dir/vnd.google.item";
            case SN_PAGE /*3*/:
                return "vnd.android.cursor.dir/vnd.google.page";
            case COMMON_NOTE /*4*/:
                return "vnd.android.cursor.dir/vnd.google.commonnote";
            case COMMON_RECORD /*5*/:
                return "vnd.android.cursor.dir/vnd.google.record";
            case COMMON_GPS_ADDRESS /*6*/:
                return "vnd.android.cursor.dir/vnd.google.address";
            case COMMON_TOPICS /*7*/:
                return "vnd.android.cursor.dir/vnd.google.topics";
            case LABEL /*8*/:
                return "vnd.android.cursor.dir/vnd.google.label";
            case SEARCH_HISTORY /*9*/:
                return "vnd.android.cursor.dir/vnd.google.search_history";
            case LABEL_BOOK /*10*/:
                return "vnd.android.cursor.dir/vnd.google.label_book";
            case FOLDER /*11*/:
                return "vnd.android.cursor.dir/vnd.google.folder";
            case SYNC_STATE /*12*/:
                return "vnd.android.cursor.dir/vnd.google.sync_state";
            case SYNC_INFO /*13*/:
                return "vnd.android.cursor.dir/vnd.google.sync_info";
            case RESOURCE /*14*/:
                return "vnd.android.cursor.dir/vnd.google.resource";
            case RAW_SQL_M /*15*/:
                return "vnd.android.cursor.dir/vnd.google.raw_sql";
            case SAVED_SEARCH /*16*/:
                return "vnd.android.cursor.dir/vnd.google.saved_search";
            case EXPUNGED_ITEMS /*17*/:
                return "vnd.android.cursor.dir/vnd.google.expunged_items";
            case RESOURCE_SYNC /*18*/:
                return "vnd.android.cursor.dir/vnd.google.resource_sync";
            default:
                throw new IllegalArgumentException("Unrecognized URI:" + uri);
        }
    }

    /**
     * Null or empty values, or a null URI, return null without touching the database. Every
     * failure after the URI check, whether an exception or a rejected insert, ends in the
     * SQLException at the bottom.
     */
    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        if (initialValues == null) {
            return null;
        }
        if (initialValues.size() == 0) {
            return null;
        }
        if (uri == null) {
            return null;
        }
        String tableName = getTableName(uri);
        if (tableName == null) {
            throw new IllegalArgumentException("Unrecognized URI:" + uri);
        }
        long rowId = -1;
        try {
            SQLiteDatabase db = this.mDbHelperManager.getDbHelper().getWritableDatabase();
            if (db != null) {
                rowId = db.insert(tableName, null, initialValues);
            }
        } catch (Throwable e) {
            NotepadLogger.writeLog(TAG, "Throwable: " + e.getMessage());
        }
        // SQLiteDatabase.insert returns -1 on failure; that result, a null database or a caught
        // exception all leave rowId at or below zero.
        if (rowId > 0) {
            // The new row id is appended to the request URI, so an insert into .../folder that
            // gets row 7 returns .../folder/7. Observers are notified on the plain table URI, and
            // the matcher has no pattern for the id form.
            Uri pageUri = ContentUris.withAppendedId(uri, rowId);
            getContext().getContentResolver().notifyChange(uri, null);
            return pageUri;
        }
        throw new SQLException("Failed to insert row into " + uri);
    }

    /**
     * Uses the readable database. Failures are only logged, so callers get null instead of an
     * exception and must check for it.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String tableName = getTableName(uri);
        if (tableName == null) {
            throw new IllegalArgumentException("Unrecognized URI:" + uri);
        }
        Cursor c = null;
        try {
            SQLiteDatabase db = this.mDbHelperManager.getDbHelper().getReadableDatabase();
            if (db != null) {
                // For this URI, selection is run as a whole SQL statement with selectionArgs
                // bound, and projection and sortOrder are ignored; the table name resolved above
                // only lets the URI through.
                if (uri.equals(ProviderUris.rawSqlUri)) {
                    c = db.rawQuery(selection, selectionArgs);
                } else {
                    c = db.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
                }
            }
        } catch (Throwable e) {
            NotepadLogger.writeLog(TAG, "Throwable: " + e.getMessage());
        }
        return c;
    }

    /**
     * Follows the same rules as delete: -1 when no database is obtained, a notification only when
     * rows changed, and failures rethrown as SQLException.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String tableName = getTableName(uri);
        if (tableName == null) {
            throw new IllegalArgumentException("Unrecognized URI:" + uri);
        }
        int count = -1;
        try {
            SQLiteDatabase db = this.mDbHelperManager.getDbHelper().getWritableDatabase();
            if (db != null) {
                count = db.update(tableName, values, selection, selectionArgs);
            }
            if (count > 0) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        } catch (Throwable e) {
            NotepadLogger.writeLog(TAG, "Throwable: " + e.getMessage());
            throw new SQLException("Failed to update rows in " + uri);
        }
        return count;
    }

    static {
        // Each path is registered with no wildcard, so only the bare table path matches. Adding a
        // table needs an entry here, in getTableName and in getType, or its URI is rejected.
        SURIMATCHER.addURI("com.huawei.android.dsm.notepad.storage.provider", NOTEBOOK_TABLE_NAME, NOTEBOOK);
        SURIMATCHER.addURI("com.huawei.android.dsm.notepad.storage.provider", ITEM_TABLE_NAME, CHECKLIST_ITEM);
        SURIMATCHER.addURI("com.huawei.android.dsm.notepad.storage.provider", PAGE_TABLE_NAME, SN_PAGE);
        SURIMATCHER.addURI("com.huawei.android.dsm.notepad.storage.provider", COMMON_NOTE_TABLE_NAME, COMMON_NOTE);
        SURIMATCHER.addURI("com.huawei.android.dsm.notepad.storage.provider", RECORD_TABLE_NAME, COMMON_RECORD);
        SURIMATCHER.addURI("com.huawei.android.dsm.notepad.storage.provider", GPS_ADDRESS_TABLE_NAME, COMMON_GPS_ADDRESS);
        SURIMATCHER.addURI("com.huawei.android.dsm.notepad.storage.provider", COMMON_TOPICS_TABLE_NAME, COMMON_TOPICS);
        SURIMATCHER.addURI("com.huawei.android.dsm.notepad.storage.provider", SEARCH_HISTORY_TABLE_NAME, SEARCH_HISTORY);
        SURIMATCHER.addURI("com.huawei.android.dsm.notepad.storage.provider", LABEL_TABLE_NAME, LABEL);
        SURIMATCHER.addURI("com.huawei.android.dsm.notepad.storage.provider", LABEL_BOOK_TABLE_NAME, LABEL_BOOK);
        SURIMATCHER.addURI("com.huawei.android.dsm.notepad.storage.provider", FOLDER_TABLE_NAME, FOLDER);
        SURIMATCHER.addURI("com.huawei.android.dsm.notepad.storage.provider", SYNC_STATE_TABLE_NAME, SYNC_STATE);
        SURIMATCHER.addURI("com.huawei.android.dsm.notepad.storage.provider", SYNC_INFO_TABLE_NAME, SYNC_INFO);
        SURIMATCHER.addURI("com.huawei.android.dsm.notepad.storage.provider", RESOURCE_TABLE_NAME, RESOURCE);
        SURIMATCHER.addURI("com.huawei.android.dsm.notepad.storage.provider", RAW_SQL_TABLE_NAME, RAW_SQL_M);
        SURIMATCHER.addURI("com.huawei.android.dsm.notepad.storage.provider", SAVED_SEARCH_TABLE_NAME, SAVED_SEARCH);
        SURIMATCHER.addURI("com.huawei.android.dsm.notepad.storage.provider", EXPUNGED_ITEMS_TABLE_NAME, EXPUNGED_ITEMS);
        SURIMATCHER.addURI("com.huawei.android.dsm.notepad.storage.provider", RESOURCE_SYNC_TABLE_NAME, RESOURCE_SYNC);
    }
}
