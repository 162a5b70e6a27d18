package com.huawei.android.dsm.notepad.storage.book;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.nssync.client.CloudSyncClient;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncUtil;
import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.resource.Notebook;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for the folder table behind ProviderUris.folderUri. Every method catches its own
 * exceptions, logs them and returns a fallback value, so callers cannot tell a failure from "no
 * row".
 */
public final class NotebookDao {
    /**
     * Returns the new row id, or -1 if the insert throws. A null result Uri also ends up as -1,
     * because parseId fails on it.
     */
    public static long insert(ContentResolver contentResolver, ContentValues contentValues) {
        long j = -1;
        try {
            j = ContentUris.parseId(contentResolver.insert(ProviderUris.folderUri, contentValues));
        } catch (Exception e) {
            NotepadLogger.logException("DB Insert", e);
        }
        return j;
    }

    /**
     * Returns a map holding only _id. It is null when no row has default_notebook = 1 or when the
     * query fails.
     */
    public static ContentValues queryDefaultNotebook(ContentResolver contentResolver) {
        Cursor cursor = null;
        ContentValues contentValues = null;
        try {
            cursor = contentResolver.query(ProviderUris.folderUri, new String[]{"_id"}, "default_notebook = ? ", new String[]{String.valueOf(1)}, null);
            if (cursor == null || !cursor.moveToFirst()) {
                contentValues = null;
            } else {
                contentValues = new ContentValues();
                contentValues.put("_id", Long.valueOf(cursor.getLong(cursor.getColumnIndex("_id"))));
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contentValues;
    }

    /**
     * Expects a cursor opened with a null projection, already placed on a row. A missing column
     * makes getColumnIndex return -1, the typed getter then throws, and the caller's catch
     * discards the whole row.
     */
    private static ContentValues readRow(Cursor cursor) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("active", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("active"))));
        contentValues.put("create_time", Long.valueOf(cursor.getLong(cursor.getColumnIndex("create_time"))));
        contentValues.put("default_notebook", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("default_notebook"))));
        contentValues.put("delete_time", Long.valueOf(cursor.getLong(cursor.getColumnIndex("delete_time"))));
        contentValues.put("dirty", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("dirty"))));
        contentValues.put("guid", cursor.getString(cursor.getColumnIndex("guid")));
        contentValues.put("_id", Long.valueOf(cursor.getLong(cursor.getColumnIndex("_id"))));
        contentValues.put("modify_time", Long.valueOf(cursor.getLong(cursor.getColumnIndex("modify_time"))));
        contentValues.put("name", cursor.getString(cursor.getColumnIndex("name")));
        contentValues.put("published", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("published"))));
        contentValues.put("published_description", cursor.getString(cursor.getColumnIndex("published_description")));
        contentValues.put("published_uri", cursor.getString(cursor.getColumnIndex("published_uri")));
        contentValues.put("shared_notebook_ids", cursor.getString(cursor.getColumnIndex("shared_notebook_ids")));
        contentValues.put("usn", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("usn"))));
        contentValues.put("parent_id", cursor.getString(cursor.getColumnIndex("parent_id")));
        return contentValues;
    }

    public static ContentValues queryByGuid(String str, ContentResolver contentResolver) {
        Cursor cursor = null;
        ContentValues contentValues = null;
        try {
            cursor = contentResolver.query(ProviderUris.folderUri, null, "guid = ? ", new String[]{str}, null);
            if (cursor == null || !cursor.moveToFirst()) {
                contentValues = null;
            } else {
                // the last matching row wins
                do {
                    contentValues = new ContentValues();
                    contentValues = readRow(cursor);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contentValues;
    }

    public static ContentValues findByTitle(String str, ContentResolver contentResolver, Long l) {
        Cursor cursor = null;
        ContentValues contentValues = null;
        try {
            cursor = contentResolver.query(ProviderUris.folderUri, null, "name = ? and  parent_id = ? ", new String[]{str, String.valueOf(l)}, null);
            if (cursor == null || !cursor.moveToFirst()) {
                contentValues = null;
            } else {
                // As in queryByGuid, every match is read and the returned values come from the
                // last row. The result is null when nothing matches or the query fails.
                do {
                    contentValues = new ContentValues();
                    contentValues = readRow(cursor);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contentValues;
    }

    public static ContentValues queryByNameParentExcludingGuid(String str, String str2, ContentResolver contentResolver, Long l) {
        Cursor cursor = null;
        ContentValues contentValues = null;
        try {
            String str3 = "name = ? and parent_id = ? and guid != ?";
            String[] strArr = new String[]{str, String.valueOf(l), str2};
            cursor = contentResolver.query(ProviderUris.folderUri, null, str3, strArr, null);
            if (cursor == null || !cursor.moveToFirst()) {
                contentValues = null;
            } else {
                // Same last-row-wins rule as queryByGuid. The guid != ? clause lets a caller look
                // for a name clash with some other notebook under the same parent.
                do {
                    contentValues = new ContentValues();
                    contentValues = readRow(cursor);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contentValues;
    }

    public static String getGuidById(long j, ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(ProviderUris.folderUri, new String[]{"guid"}, "_id = ? ", new String[]{String.valueOf(j)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
            return null;
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Collects the usn values strictly greater than i, with no ordering requested.
     */
    public static List listUsnAbove(int i, ContentResolver contentResolver) {
        ArrayList arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(ProviderUris.folderUri, new String[]{"usn"}, "usn > ? ", new String[]{String.valueOf(i)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    arrayList.add(Integer.valueOf(cursor.getInt(0)));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * j is a long and is concatenated straight into the selection. Only non-default roots other
     * than j are listed, sorted by name, and each entry's "num" comes from countSyncedBooks.
     */
    public static List listOtherRootNotebooks(ContentResolver contentResolver, long j) {
        ArrayList arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(ProviderUris.folderUri, new String[]{"_id", "name"}, "parent_id = 0 and default_notebook = 0 and _id <> " + j + ";", null, "name asc ");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentValues contentValues = new ContentValues();
                    long j2 = cursor.getLong(cursor.getColumnIndex("_id"));
                    contentValues.put("_id", Long.valueOf(j2));
                    contentValues.put("name", cursor.getString(cursor.getColumnIndex("name")));
                    contentValues.put("num", Integer.valueOf(countSyncedBooks(contentResolver, j2)));
                    arrayList.add(contentValues);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * The affected-row count is discarded, so the caller cannot tell whether any row matched str.
     */
    public static void updateByStringId(ContentResolver contentResolver, ContentValues contentValues, String str) {
        try {
            contentResolver.update(ProviderUris.folderUri, contentValues, "_id = ? ", new String[]{str});
        } catch (Exception e) {
            NotepadLogger.logException("DB update Exception", e);
        }
    }

    /**
     * Returns true only if at least one row changed. No matching _id and a thrown exception both
     * give false.
     */
    public static boolean updateById(ContentResolver contentResolver, ContentValues contentValues, long j) {
        int i = 0;
        try {
            i = contentResolver.update(ProviderUris.folderUri, contentValues, "_id = ? ", new String[]{String.valueOf(j)});
        } catch (Exception e) {
            NotepadLogger.logException("DB update Exception", e);
        }
        return i <= 0 ? false : true;
    }

    private static boolean hasRootNotebookNamed(ContentResolver contentResolver, String str) {
        boolean z = false;
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(ProviderUris.folderUri, new String[]{"name"}, "parent_id = 0 ", null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // The loop stops at the first match. If str is null and a row exists, the
                    // NullPointerException is caught and the method returns false.
                    if (str.equals(cursor.getString(0))) {
                        z = true;
                        break;
                    }
                } while (cursor.moveToNext());
            }
            return z;
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * l must be non-null, because it is unboxed outside any try. 0 selects the root check; any
     * other value checks the direct children of l. Names are compared case-sensitively with
     * String.equals and not in SQL.
     */
    public static boolean existsNotebookNamed(ContentResolver contentResolver, String str, Long l) {
        return l.longValue() != 0 ? hasChildNamed(contentResolver, str, l) : hasRootNotebookNamed(contentResolver, str);
    }

    public static boolean syncNotebook(String str, CloudSyncClient cloudSyncClient) {
        boolean z = false;
        try {
            // A guid already present locally counts as success, and nothing is fetched from the
            // service.
            if (queryByGuid(str, DsmApp.getGlobalContext().getContentResolver()) == null) {
                Notebook createItem = cloudSyncClient.createItem(str, "https://mem.notepad.example/mem/main");
                boolean parentReady;
                // An unset or empty parent guid, or "0", marks a root notebook, which can be
                // inserted without any parent check.
                if (createItem.isParentGuidSet() && !TextUtils.isEmpty(createItem.getParentGuid())
                        && !"0".equals(createItem.getParentGuid())) {
                    if (queryByGuid(createItem.getParentGuid(), DsmApp.getGlobalContext().getContentResolver()) == null) {
                        parentReady = NoteSyncUtil.insertNote(cloudSyncClient.createItem(createItem.getParentGuid(), "https://mem.notepad.example/mem/main"));
                    } else {
                        parentReady = true;
                    }
                } else {
                    parentReady = true;
                }
                // The fetched notebook is inserted only when parentReady is true. Otherwise the
                // method returns false.
                if (parentReady) {
                    z = NoteSyncUtil.insertNote(createItem);
                }
            } else {
                z = true;
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB Exception", e);
        }
        return z;
    }

    /**
     * Returns the first row with default_notebook = 1, or -1 when there is none or the query
     * throws.
     */
    public static long getDefaultNotebookId(ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(ProviderUris.folderUri, new String[]{"_id"}, "default_notebook = ? ", new String[]{String.valueOf(1)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
            return -1;
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static long insertNotebook(ContentResolver contentResolver, String str, Long l) {
        ContentValues contentValues = new ContentValues();
        // guid is left null, usn is -1 and dirty is 1. The new row therefore matches the dirty
        // queries, and it never exceeds a listUsnAbove threshold of -1 or more.
        contentValues.put("guid", (String) null);
        contentValues.put("name", str);
        contentValues.put("usn", Integer.valueOf(-1));
        contentValues.put("default_notebook", Integer.valueOf(0));
        contentValues.put("dirty", Integer.valueOf(1));
        contentValues.put("active", Integer.valueOf(1));
        long currentTimeMillis = System.currentTimeMillis();
        contentValues.put("create_time", Long.valueOf(currentTimeMillis));
        contentValues.put("modify_time", Long.valueOf(currentTimeMillis));
        // For a root (l == 0) parent_id is not set, so the stored value is whatever the table
        // default gives. The root queries here test parent_id = 0, and a NULL parent_id would
        // match neither listDirtyRootValues nor listDirtyChildValues. l must not be null.
        if (l.longValue() != 0) {
            contentValues.put("parent_id", l);
        }
        return insert(contentResolver, contentValues);
    }

    /**
     * Same query as getDefaultNotebookId, but _id is read as an int and -1 means no default or a
     * failure.
     */
    public static int getDefaultNotebookRowId(ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(ProviderUris.folderUri, new String[]{"_id"}, "default_notebook =? ", new String[]{"1"}, null);
            if (cursor == null) {
                return -1;
            }
            return cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("_id")) : -1;
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Includes folder j itself and its direct children. Each entry is tagged with type 0 next to
     * its guid and usn.
     */
    public static List listGuidAndUsnForFamily(ContentResolver contentResolver, long j) {
        String[] strArr = new String[]{"guid", "usn"};
        ArrayList arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(ProviderUris.folderUri, strArr, "_id = ? or parent_id = ?", new String[]{String.valueOf(j), String.valueOf(j)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("guid", cursor.getString(cursor.getColumnIndex("guid")));
                    contentValues.put("usn", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("usn"))));
                    contentValues.put("type", Integer.valueOf(0));
                    arrayList.add(contentValues);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * Returns the id of the first row matching both name and parent, or -1.
     */
    public static long getIdByNameAndParent(String str, ContentResolver contentResolver, Long l) {
        Cursor cursor = null;
        try {
            String[] strArr = new String[]{"_id"};
            String str3 = "name = ?  and parent_id = ? ";
            String[] strArr2 = new String[]{str, String.valueOf(l)};
            cursor = contentResolver.query(ProviderUris.folderUri, strArr, str3, strArr2, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
            return -1;
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns null when the guid has no row or the query fails.
     */
    public static Long getIdByGuid(String str, ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            String[] strArr = new String[]{"_id"};
            String str2 = "guid = ? ";
            String[] strArr2 = new String[]{str};
            cursor = contentResolver.query(ProviderUris.folderUri, strArr, str2, strArr2, null);
            Long l = null;
            if (cursor != null && cursor.moveToFirst()) {
                l = Long.valueOf(cursor.getLong(0));
            }
            return l;
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * A null cursor throws at getCount. The exception is caught, so the result is false, the same
     * as for an inactive or missing row.
     */
    public static boolean hasActiveRecord(long j, ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            String[] strArr2 = new String[]{String.valueOf(j), "1"};
            cursor = contentResolver.query(ProviderUris.folderUri, null, "_id =? and active =? ", strArr2, null);
            int i = cursor.getCount();
            return i > 0;
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static int countSyncedBooks(ContentResolver contentResolver, long j) {
        Cursor cursor = null;
        try {
            // The whole statement goes through rawSqlUri as the selection. It counts books with an
            // active sync_info row of type 1 that sit in folder j or in one of its direct
            // children. Deeper levels are not counted.
            String str = "select count(book._id) from book join sync_info on book._id = sync_info.ref_id join folder on book.folder_id = folder._id where sync_info.active = 1 and (folder._id = ? or folder.parent_id = ?) and sync_info.type = 1;";
            String[] strArr2 = new String[]{String.valueOf(j), String.valueOf(j)};
            cursor = contentResolver.query(ProviderUris.rawSqlUri, null, str, strArr2, null);
            int i = 0;
            if (cursor != null && cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            return i;
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns null when there is no default notebook, when its guid is NULL, or when the query
     * fails.
     */
    public static String getDefaultNotebookGuid(ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            String[] strArr = new String[]{"guid"};
            String str3 = "default_notebook = ? ";
            String[] strArr2 = new String[]{String.valueOf(1)};
            cursor = contentResolver.query(ProviderUris.folderUri, strArr, str3, strArr2, null);
            String str = null;
            if (cursor != null && cursor.moveToFirst()) {
                str = cursor.getString(cursor.getColumnIndex("guid"));
            }
            return str;
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static String getGuidForStringId(String str, ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            String[] strArr = new String[]{"guid"};
            String str4 = "_id = ? ";
            String[] strArr2 = new String[]{str};
            cursor = contentResolver.query(ProviderUris.folderUri, strArr, str4, strArr2, null);
            String str2 = null;
            if (cursor != null && cursor.moveToFirst()) {
                str2 = cursor.getString(0);
            }
            return str2;
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Deletes folder j and its direct children in one statement. Grandchildren are not matched.
     */
    public static void deleteByIdOrParent(long j, ContentResolver contentResolver) {
        try {
            contentResolver.delete(ProviderUris.folderUri, "_id = ? or parent_id = ?", new String[]{String.valueOf(j), String.valueOf(j)});
        } catch (Exception e) {
            NotepadLogger.logException("DB delete Exception", e);
        }
    }

    private static boolean hasChildNamed(ContentResolver contentResolver, String str, Long l) {
        boolean z = false;
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(ProviderUris.folderUri, new String[]{"name"}, "parent_id = ? ", new String[]{String.valueOf(l)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    if (str.equals(cursor.getString(0))) {
                        z = true;
                        break;
                    }
                } while (cursor.moveToNext());
            }
            return z;
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static int countSyncedBooksInFolder(ContentResolver contentResolver, long j) {
        Cursor cursor = null;
        try {
            // Unlike countSyncedBooks, this counts only the books placed directly in folder j.
            String str = "select count(book._id) from book join sync_info on book._id = sync_info.ref_id join folder on book.folder_id = folder._id where sync_info.active = 1 and sync_info.type = 1 and folder._id = ?; ";
            String[] strArr2 = new String[]{String.valueOf(j)};
            cursor = contentResolver.query(ProviderUris.rawSqlUri, null, str, strArr2, null);
            int i = 0;
            if (cursor != null && cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            return i;
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Behaves the same as getIdByGuid.
     */
    public static Long findIdByGuid(String str, ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            String[] strArr = new String[]{"_id"};
            String str2 = "guid = ? ";
            String[] strArr2 = new String[]{str};
            cursor = contentResolver.query(ProviderUris.folderUri, strArr, str2, strArr2, null);
            Long l = null;
            if (cursor != null && cursor.moveToFirst()) {
                l = Long.valueOf(cursor.getLong(0));
            }
            return l;
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static String getNameById(long j, ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            String[] strArr = new String[]{"name"};
            String str3 = "_id = ?";
            String[] strArr2 = new String[]{String.valueOf(j)};
            cursor = contentResolver.query(ProviderUris.folderUri, strArr, str3, strArr2, null);
            String str = null;
            if (cursor != null && cursor.moveToFirst()) {
                str = cursor.getString(0);
            }
            return str;
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static List listDirtyRootValues(ContentResolver contentResolver) {
        ArrayList arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            // Only rows whose parent_id equals 0 are included. Rows with a NULL parent_id are
            // excluded here and also from listDirtyChildValues, since both comparisons with NULL
            // are false.
            String str3 = "dirty = ? and parent_id = ? ";
            String[] strArr2 = new String[]{"1", "0"};
            cursor = contentResolver.query(ProviderUris.folderUri, null, str3, strArr2, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    arrayList.add(readRow(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * The map stays empty, not null, when no row matches or the query fails. usn is stored as a
     * String here, while other methods store it as an Integer.
     */
    public static ContentValues getGuidAndUsnById(long j, ContentResolver contentResolver) {
        ContentValues contentValues = new ContentValues();
        Cursor cursor = null;
        try {
            String[] strArr = new String[]{"guid", "usn"};
            String str = "_id = ? ";
            String[] strArr2 = new String[]{String.valueOf(j)};
            cursor = contentResolver.query(ProviderUris.folderUri, strArr, str, strArr2, null);
            if (cursor != null && cursor.moveToFirst()) {
                // The usn column is read with getString.
                contentValues.put("usn", cursor.getString(cursor.getColumnIndex("usn")));
                contentValues.put("guid", cursor.getString(cursor.getColumnIndex("guid")));
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contentValues;
    }

    public static List listDirtyChildValues(ContentResolver contentResolver) {
        ArrayList arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            // These are the dirty rows with a non-zero parent. Together with listDirtyRootValues
            // this covers every dirty row whose parent_id is not NULL.
            String str3 = "dirty = ? and parent_id != ? ";
            String[] strArr2 = new String[]{"1", "0"};
            cursor = contentResolver.query(ProviderUris.folderUri, null, str3, strArr2, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    arrayList.add(readRow(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * Rewrites every guid that starts with 34 zeros so that its leading zeros carry str. Nothing
     * changes when str is null or empty, because the guid is written back as it was.
     */
    public static void padGuids(String str, ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            String[] strArr = new String[]{"_id", "guid"};
            String str2 = "guid like ?";
            String[] strArr2 = new String[]{"0000000000000000000000000000000000%"};
            cursor = contentResolver.query(ProviderUris.folderUri, strArr, str2, strArr2, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentValues contentValues = new ContentValues();
                    String string = cursor.getString(1);
                    if (!TextUtils.isEmpty(str)) {
                        // zero-pad str to 34 chars and lay it over the start of the guid
                        int length = 34 - str.length();
                        String prefix = new StringBuilder(String.valueOf("0000000000000000000000000000000000".substring(0, length))).append(str).toString();
                        string = new StringBuilder(String.valueOf(prefix))
                                .append(string.substring(prefix.length()))
                                .toString();
                    }
                    contentValues.put("guid", string);
                    String[] strArr3 = new String[]{cursor.getString(0)};
                    // Each row is updated while the query cursor is still open. The rows are
                    // rewritten one by one, with no transaction around them.
                    contentResolver.update(ProviderUris.folderUri, contentValues, "_id = ?", strArr3);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Only the first folder with this name is used. A parent_id of 0, meaning a root, or no match
     * at all gives null.
     */
    public static String getParentNameOf(String str, ContentResolver contentResolver) {
        Cursor cursor = null;
        Cursor cursor2 = null;
        try {
            String[] strArr = new String[]{"parent_id"};
            String str3 = "name = ?";
            String[] strArr2 = new String[]{str};
            cursor = contentResolver.query(ProviderUris.folderUri, strArr, str3, strArr2, null);
            int i = 0;
            if (cursor != null && cursor.moveToFirst()) {
                // parent_id is read as an int here.
                i = cursor.getInt(0);
            }
            String str2 = null;
            if (i != 0) {
                String[] strArr3 = new String[]{"name"};
                String[] strArr4 = new String[]{String.valueOf(i)};
                cursor2 = contentResolver.query(ProviderUris.folderUri, strArr3, "_id = ?", strArr4, null);
                if (cursor2 != null && cursor2.moveToFirst()) {
                    str2 = cursor2.getString(0);
                }
            }
            return str2;
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
            return null;
        } finally {
            // The finally block closes both cursors. cursor2 stays null when the folder is a root.
            if (cursor2 != null) {
                cursor2.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Default notebook first (default_notebook desc), then by name. Only active roots are listed,
     * each with a "num" from countSyncedBooks.
     */
    public static List listRootNotebooksActive(ContentResolver contentResolver) {
        ArrayList arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            String[] strArr = new String[]{"_id", "name"};
            String str = "parent_id = 0 and active = 1 ";
            String str2 = "default_notebook desc , name asc ";
            cursor = contentResolver.query(ProviderUris.folderUri, strArr, str, null, str2);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentValues contentValues = new ContentValues();
                    long j = cursor.getLong(cursor.getColumnIndex("_id"));
                    contentValues.put("_id", Long.valueOf(j));
                    contentValues.put("name", cursor.getString(cursor.getColumnIndex("name")));
                    contentValues.put("num", Integer.valueOf(countSyncedBooks(contentResolver, j)));
                    arrayList.add(contentValues);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * Every non-default root, active or not, sorted by name.
     */
    public static List listRootNonDefault(ContentResolver contentResolver) {
        ArrayList arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            String[] strArr = new String[]{"_id", "name"};
            String str = "parent_id = 0 and default_notebook = 0 ";
            String str2 = "name asc ";
            cursor = contentResolver.query(ProviderUris.folderUri, strArr, str, null, str2);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentValues contentValues = new ContentValues();
                    long j = cursor.getLong(cursor.getColumnIndex("_id"));
                    contentValues.put("_id", Long.valueOf(j));
                    contentValues.put("name", cursor.getString(cursor.getColumnIndex("name")));
                    contentValues.put("num", Integer.valueOf(countSyncedBooks(contentResolver, j)));
                    arrayList.add(contentValues);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    public static List listFolderTree(ContentResolver contentResolver) {
        ArrayList arrayList = new ArrayList();
        Cursor cursor = null;
        // The outer list follows the order of listRootIds, with the default notebook first and
        // then by name. Each root adds exactly one inner list, empty if it has no children or its
        // query failed, so index i always matches root i.
        for (Long l : (List<Long>) listRootIds(contentResolver)) {
            long longValue = l;
            ArrayList arrayList2 = new ArrayList();
            try {
                // The single cursor variable is reassigned for each root. The finally block closes
                // it before the next iteration.
                cursor = contentResolver.query(ProviderUris.rawSqlUri, null, "select folder.name, folder._id from folder  where folder.parent_id = ?  order by name ;", new String[]{String.valueOf(longValue)}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("name", cursor.getString(cursor.getColumnIndex("name")));
                        long j = cursor.getLong(cursor.getColumnIndex("_id"));
                        contentValues.put("_id", Long.valueOf(j));
                        contentValues.put("num", Integer.valueOf(countSyncedBooksInFolder(contentResolver, j)));
                        arrayList2.add(contentValues);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                NotepadLogger.logException("DB query Exception", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            arrayList.add(arrayList2);
        }
        return arrayList;
    }

    /**
     * An aggregate always returns one row, so -1 comes back only when the query yields no cursor
     * or throws. On an empty table the value read is whatever getInt gives for NULL.
     */
    public static int getMaxUsn(ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            String[] strArr = new String[]{"max(usn)"};
            cursor = contentResolver.query(ProviderUris.folderUri, strArr, null, null, null);
            int i = -1;
            if (cursor != null && cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            return i;
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Full row for the first default notebook, or null when there is none or the query fails.
     */
    public static ContentValues getDefaultNotebookRow(ContentResolver contentResolver) {
        Cursor cursor = null;
        ContentValues contentValues = null;
        try {
            String str2 = "default_notebook = ? ";
            String[] strArr2 = new String[]{String.valueOf(1)};
            cursor = contentResolver.query(ProviderUris.folderUri, null, str2, strArr2, null);
            if (cursor == null || !cursor.moveToFirst()) {
                contentValues = null;
            } else {
                contentValues = new ContentValues();
                contentValues = readRow(cursor);
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contentValues;
    }

    /**
     * Fetches every row just to count it. The result is 0 on a null cursor or a failure.
     */
    public static int countAll(ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(ProviderUris.folderUri, null, null, null, null);
            int i = 0;
            if (cursor != null) {
                i = cursor.getCount();
            }
            return i;
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Root ids in the same order as listRootNotebooksActive, but inactive roots are included too.
     */
    private static List listRootIds(ContentResolver contentResolver) {
        ArrayList arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            String[] strArr = new String[]{"_id"};
            String str = "parent_id = 0 ";
            String str2 = "default_notebook desc , name asc ";
            cursor = contentResolver.query(ProviderUris.folderUri, strArr, str, null, str2);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    arrayList.add(Long.valueOf(cursor.getLong(0)));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }
}
