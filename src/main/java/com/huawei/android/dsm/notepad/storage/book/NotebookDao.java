/*
 * Wraps ContentResolver calls on the folder provider URI so callers can read and write notebook
 * rows as ContentValues, lists or single fields. Joins that count books go through a raw-SQL URI
 * instead. Notebooks form a tree through parent_id, where 0 marks a root, and several queries
 * reach only one level below a folder. readRow is the shared row-to-ContentValues mapper, and
 * countSyncedBooks and countSyncedBooksInFolder supply the "num" counts for the listing methods.
 * syncNotebook inserts a notebook fetched from the sync client after making sure its parent row
 * exists locally. Each query method opens its own cursor and closes it in finally, and most
 * methods catch any exception, log it and return a fallback such as -1, null, false, 0 or an empty
 * collection.
 */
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
 * Has no fields, so no state is kept between calls. Every member is static and takes the
 * ContentResolver to use, except syncNotebook, which gets one from the global app context.
 */
public final class NotebookDao {
    /**
     * Returns the new row id parsed from the URI that the provider hands back, or -1 when the
     * insert or the parse throws. A null result URI makes parseId throw, so it also ends in -1.
     */
    public static long insert(ContentResolver contentResolver, ContentValues contentValues) {
        long id = -1;
        try {
            id = ContentUris.parseId(contentResolver.insert(ProviderUris.folderUri, contentValues));
        } catch (Exception e) {
            NotepadLogger.logException("DB Insert", e);
        }
        return id;
    }

    /**
     * Returns ContentValues holding only the _id of the first row with default_notebook = 1, or
     * null when there is no such row or the query fails. getDefaultNotebookId,
     * getDefaultNotebookRowId, getDefaultNotebookGuid and getDefaultNotebookRow run the same
     * filter but return other shapes.
     */
    public static ContentValues queryDefaultNotebook(ContentResolver contentResolver) {
        Cursor cursor = null;
        ContentValues contentValues = null;
        try {
            cursor = contentResolver.query(ProviderUris.folderUri, new String[]{"_id"}, "default_notebook = ? ", new String[]{String.valueOf(1)}, null);
            // A null cursor and an empty result are treated alike and both give null.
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
     * Copies 15 columns of the current row into a new ContentValues, keeping ints, longs and
     * strings typed as the cursor getters read them. parent_id is read as a string here. The
     * cursor must already sit on a row and carry all these columns, which is why callers query
     * with a null projection. If a column is absent, getColumnIndex gives -1, the getter throws,
     * and the caller's catch logs it.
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

    /**
     * Returns the full row for guid, or null when nothing matches or the query throws.
     */
    public static ContentValues queryByGuid(String guid, ContentResolver contentResolver) {
        Cursor cursor = null;
        ContentValues contentValues = null;
        try {
            cursor = contentResolver.query(ProviderUris.folderUri, null, "guid = ? ", new String[]{guid}, null);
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

    /**
     * Matches name exactly in SQL together with the given parent. String.valueOf turns a null
     * parentId into the text "null", which is then bound literally. When several rows match, the
     * last one read is returned.
     */
    public static ContentValues findByTitle(String name, ContentResolver contentResolver, Long parentId) {
        Cursor cursor = null;
        ContentValues contentValues = null;
        try {
            cursor = contentResolver.query(ProviderUris.folderUri, null, "name = ? and  parent_id = ? ", new String[]{name, String.valueOf(parentId)}, null);
            if (cursor == null || !cursor.moveToFirst()) {
                contentValues = null;
            } else {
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

    /**
     * Finds a folder with the same name under the same parent but a different guid. Rows whose
     * guid is NULL never match, because SQL's != yields NULL against NULL. The last matching row
     * is returned, or null when there is none.
     */
    public static ContentValues queryByNameParentExcludingGuid(String name, String guid, ContentResolver contentResolver, Long parentId) {
        Cursor cursor = null;
        ContentValues contentValues = null;
        try {
            String selection = "name = ? and parent_id = ? and guid != ?";
            String[] selectionArgs = new String[]{name, String.valueOf(parentId), guid};
            cursor = contentResolver.query(ProviderUris.folderUri, null, selection, selectionArgs, null);
            if (cursor == null || !cursor.moveToFirst()) {
                contentValues = null;
            } else {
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

    /**
     * Returns the guid of folder id, or null when the row is absent or the query fails.
     */
    public static String getGuidById(long id, ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(ProviderUris.folderUri, new String[]{"guid"}, "_id = ? ", new String[]{String.valueOf(id)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                // The return inside try still runs finally, so the cursor is closed after
                // getString has already read the value.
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
     * Collects the usn values strictly greater than threshold, with no ordering requested.
     */
    public static List listUsnAbove(int threshold, ContentResolver contentResolver) {
        // Values are Integer objects in whatever order the provider returns them. The list is
        // empty, never null, when nothing matches or the query fails.
        ArrayList usns = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(ProviderUris.folderUri, new String[]{"usn"}, "usn > ? ", new String[]{String.valueOf(threshold)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    usns.add(Integer.valueOf(cursor.getInt(0)));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return usns;
    }

    /**
     * excludedId is a long and is concatenated straight into the selection. Only non-default roots other
     * than excludedId are listed, sorted by name, and each entry's "num" comes from countSyncedBooks.
     */
    public static List listOtherRootNotebooks(ContentResolver contentResolver, long excludedId) {
        ArrayList notebooks = new ArrayList();
        Cursor cursor = null;
        try {
            // For excludedId 4 the selection becomes "parent_id = 0 and default_notebook = 0 and
            // _id <> 4;". A second query per row then fills "num", so N roots cost N+1 queries.
            cursor = contentResolver.query(ProviderUris.folderUri, new String[]{"_id", "name"}, "parent_id = 0 and default_notebook = 0 and _id <> " + excludedId + ";", null, "name asc ");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentValues contentValues = new ContentValues();
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));
                    contentValues.put("_id", Long.valueOf(id));
                    contentValues.put("name", cursor.getString(cursor.getColumnIndex("name")));
                    contentValues.put("num", Integer.valueOf(countSyncedBooks(contentResolver, id)));
                    notebooks.add(contentValues);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return notebooks;
    }

    /**
     * The affected-row count is discarded, so the caller cannot tell whether any row matched id.
     */
    public static void updateByStringId(ContentResolver contentResolver, ContentValues contentValues, String id) {
        try {
            // id is bound as text against _id. A failure is only logged and never reaches the
            // caller.
            contentResolver.update(ProviderUris.folderUri, contentValues, "_id = ? ", new String[]{id});
        } catch (Exception e) {
            NotepadLogger.logException("DB update Exception", e);
        }
    }

    /**
     * Returns true only when the update changed at least one row. For example, a count of 1 gives
     * true, while a count of 0 or an exception gives false.
     */
    public static boolean updateById(ContentResolver contentResolver, ContentValues contentValues, long id) {
        int count = 0;
        try {
            count = contentResolver.update(ProviderUris.folderUri, contentValues, "_id = ? ", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            NotepadLogger.logException("DB update Exception", e);
        }
        return count <= 0 ? false : true;
    }

    /**
     * Reads every root's name and compares them in Java rather than filtering in SQL. It returns
     * false when there are no roots or the query fails.
     */
    private static boolean hasRootNotebookNamed(ContentResolver contentResolver, String name) {
        boolean found = false;
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(ProviderUris.folderUri, new String[]{"name"}, "parent_id = 0 ", null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // The loop stops at the first match. If name is null and a row exists, the
                    // NullPointerException is caught and the method returns false.
                    if (name.equals(cursor.getString(0))) {
                        found = true;
                        break;
                    }
                } while (cursor.moveToNext());
            }
            return found;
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
     * parentId must be non-null, because it is unboxed outside any try. 0 selects the root check; any
     * other value checks the direct children of parentId. Names are compared case-sensitively with
     * String.equals and not in SQL.
     */
    public static boolean existsNotebookNamed(ContentResolver contentResolver, String name, Long parentId) {
        return parentId.longValue() != 0 ? hasChildNamed(contentResolver, name, parentId) : hasRootNotebookNamed(contentResolver, name);
    }

    /**
     * Returns true at once, without contacting the client, when guid already exists locally.
     * Otherwise it fetches the notebook, makes sure its parent row exists, and then inserts the
     * notebook. Only one level of parent is resolved, so the parent's own parent is not checked
     * here. Any exception from the client or the insert leaves the result false. The resolver
     * comes from the global app context, not from a parameter.
     */
    public static boolean syncNotebook(String guid, CloudSyncClient cloudSyncClient) {
        boolean synced = false;
        try {
            if (queryByGuid(guid, DsmApp.getGlobalContext().getContentResolver()) == null) {
                Notebook notebook = cloudSyncClient.createItem(guid, "https://mem.notepad.example/mem/main");
                boolean parentReady;
                // A parent guid that is unset, empty or "0" counts as no parent, so the notebook
                // is inserted directly.
                if (notebook.isParentGuidSet() && !TextUtils.isEmpty(notebook.getParentGuid())
                        && !"0".equals(notebook.getParentGuid())) {
                    if (queryByGuid(notebook.getParentGuid(), DsmApp.getGlobalContext().getContentResolver()) == null) {
                        // The parent is fetched from the same client and inserted first. If that
                        // insert reports failure, parentReady is false, the notebook itself is not
                        // inserted, and the method returns false.
                        parentReady = NoteSyncUtil.insertNote(cloudSyncClient.createItem(notebook.getParentGuid(), "https://mem.notepad.example/mem/main"));
                    } else {
                        parentReady = true;
                    }
                } else {
                    parentReady = true;
                }
                if (parentReady) {
                    synced = NoteSyncUtil.insertNote(notebook);
                }
            } else {
                synced = true;
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB Exception", e);
        }
        return synced;
    }

    /**
     * Returns the _id of the first default_notebook = 1 row as a long. It gives -1 when there is
     * no default row or the query fails.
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

    /**
     * Builds a new local notebook row with no guid yet, usn -1, default_notebook 0, active 1 and
     * dirty 1. dirty is the column that listDirtyRootValues and listDirtyChildValues filter on.
     * create_time and modify_time share one timestamp. The result is insert's id, or -1.
     */
    public static long insertNotebook(ContentResolver contentResolver, String name, Long parentId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("guid", (String) null);
        contentValues.put("name", name);
        contentValues.put("usn", Integer.valueOf(-1));
        contentValues.put("default_notebook", Integer.valueOf(0));
        contentValues.put("dirty", Integer.valueOf(1));
        contentValues.put("active", Integer.valueOf(1));
        long currentTimeMillis = System.currentTimeMillis();
        contentValues.put("create_time", Long.valueOf(currentTimeMillis));
        contentValues.put("modify_time", Long.valueOf(currentTimeMillis));
        // For a root (parentId == 0) parent_id is not set, so the stored value is whatever the table
        // default gives. The root queries here test parent_id = 0, and a NULL parent_id would
        // match neither listDirtyRootValues nor listDirtyChildValues. parentId must not be null.
        if (parentId.longValue() != 0) {
            contentValues.put("parent_id", parentId);
        }
        return insert(contentResolver, contentValues);
    }

    /**
     * Same filter as getDefaultNotebookId, but it reads _id by column name as an int and gives -1
     * when the cursor is null, empty or the query fails.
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
     * Includes folder folderId itself and its direct children. Each entry is tagged with type 0 next to
     * its guid and usn.
     */
    public static List listGuidAndUsnForFamily(ContentResolver contentResolver, long folderId) {
        String[] projection = new String[]{"guid", "usn"};
        ArrayList entries = new ArrayList();
        Cursor cursor = null;
        try {
            // For folderId 5 this matches row 5 itself and every row whose parent_id is 5, in the
            // provider's order. The list is empty on failure.
            cursor = contentResolver.query(ProviderUris.folderUri, projection, "_id = ? or parent_id = ?", new String[]{String.valueOf(folderId), String.valueOf(folderId)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("guid", cursor.getString(cursor.getColumnIndex("guid")));
                    contentValues.put("usn", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("usn"))));
                    contentValues.put("type", Integer.valueOf(0));
                    entries.add(contentValues);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entries;
    }

    /**
     * Returns the _id of the first row with this exact name and parent, or -1 when there is none.
     * A null parentId is bound as the text "null".
     */
    public static long getIdByNameAndParent(String name, ContentResolver contentResolver, Long parentId) {
        Cursor cursor = null;
        try {
            String[] projection = new String[]{"_id"};
            String selection = "name = ?  and parent_id = ? ";
            String[] selectionArgs = new String[]{name, String.valueOf(parentId)};
            cursor = contentResolver.query(ProviderUris.folderUri, projection, selection, selectionArgs, null);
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
     * null means not found, kept apart from every real id. When several rows share guid, only the
     * first is used.
     */
    public static Long getIdByGuid(String guid, ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            String[] projection = new String[]{"_id"};
            String selection = "guid = ? ";
            String[] selectionArgs = new String[]{guid};
            cursor = contentResolver.query(ProviderUris.folderUri, projection, selection, selectionArgs, null);
            Long id = null;
            if (cursor != null && cursor.moveToFirst()) {
                id = Long.valueOf(cursor.getLong(0));
            }
            return id;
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
     * Returns true when a row with this _id has active = 1. A null cursor makes getCount throw,
     * which lands in the catch and gives false.
     */
    public static boolean hasActiveRecord(long id, ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            String[] selectionArgs = new String[]{String.valueOf(id), "1"};
            cursor = contentResolver.query(ProviderUris.folderUri, null, "_id =? and active =? ", selectionArgs, null);
            return cursor.getCount() > 0;
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Both placeholders are bound to folderId, and the result is 0 when the cursor is null or
     * empty or the query fails. count(book._id) counts joined rows, so a book with two matching
     * sync_info rows adds 2. For folder 5 with child 7, books in 5 and in 7 are counted, but books
     * in a child of 7 are not.
     */
    private static int countSyncedBooks(ContentResolver contentResolver, long folderId) {
        Cursor cursor = null;
        try {
            // The whole statement goes through rawSqlUri as the selection. It counts books with an
            // active sync_info row of type 1 that sit in folder folderId or in one of its direct
            // children. Deeper levels are not counted.
            String sql = "select count(book._id) from book join sync_info on book._id = sync_info.ref_id join folder on book.folder_id = folder._id where sync_info.active = 1 and (folder._id = ? or folder.parent_id = ?) and sync_info.type = 1;";
            String[] selectionArgs = new String[]{String.valueOf(folderId), String.valueOf(folderId)};
            cursor = contentResolver.query(ProviderUris.rawSqlUri, null, sql, selectionArgs, null);
            int count = 0;
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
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
     * Returns the guid of the first default row. It is null when there is no default row, when
     * that row's guid is NULL, or when the query fails.
     */
    public static String getDefaultNotebookGuid(ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            String[] projection = new String[]{"guid"};
            String selection = "default_notebook = ? ";
            String[] selectionArgs = new String[]{String.valueOf(1)};
            cursor = contentResolver.query(ProviderUris.folderUri, projection, selection, selectionArgs, null);
            String guid = null;
            if (cursor != null && cursor.moveToFirst()) {
                guid = cursor.getString(cursor.getColumnIndex("guid"));
            }
            return guid;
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
     * Same lookup as getGuidById, but the id arrives as a string and is bound unchanged.
     */
    public static String getGuidForStringId(String id, ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            String[] projection = new String[]{"guid"};
            String selection = "_id = ? ";
            String[] selectionArgs = new String[]{id};
            cursor = contentResolver.query(ProviderUris.folderUri, projection, selection, selectionArgs, null);
            String guid = null;
            if (cursor != null && cursor.moveToFirst()) {
                guid = cursor.getString(0);
            }
            return guid;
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
     * Deletes folder id and its direct children in one statement. Grandchildren are not matched.
     */
    public static void deleteByIdOrParent(long id, ContentResolver contentResolver) {
        try {
            // For id 5 this removes row 5 and the rows with parent_id 5. Only the folder URI is
            // touched, so no book rows are deleted here. A failure is only logged.
            contentResolver.delete(ProviderUris.folderUri, "_id = ? or parent_id = ?", new String[]{String.valueOf(id), String.valueOf(id)});
        } catch (Exception e) {
            NotepadLogger.logException("DB delete Exception", e);
        }
    }

    /**
     * Mirrors hasRootNotebookNamed for the direct children of parentId and stops at the first
     * exact, case-sensitive match. A null name with at least one child throws inside try, which is
     * caught and gives false.
     */
    private static boolean hasChildNamed(ContentResolver contentResolver, String name, Long parentId) {
        boolean found = false;
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(ProviderUris.folderUri, new String[]{"name"}, "parent_id = ? ", new String[]{String.valueOf(parentId)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    if (name.equals(cursor.getString(0))) {
                        found = true;
                        break;
                    }
                } while (cursor.moveToNext());
            }
            return found;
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
     * Used by listFolderTree for each child folder, where "num" counts only that folder's own
     * books. It returns 0 on a null or empty cursor or on failure.
     */
    private static int countSyncedBooksInFolder(ContentResolver contentResolver, long folderId) {
        Cursor cursor = null;
        try {
            // Unlike countSyncedBooks, this counts only the books placed directly in folder folderId.
            String sql = "select count(book._id) from book join sync_info on book._id = sync_info.ref_id join folder on book.folder_id = folder._id where sync_info.active = 1 and sync_info.type = 1 and folder._id = ?; ";
            String[] selectionArgs = new String[]{String.valueOf(folderId)};
            cursor = contentResolver.query(ProviderUris.rawSqlUri, null, sql, selectionArgs, null);
            int count = 0;
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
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
     * Same query and result as getIdByGuid. It returns null when no row carries guid or the query
     * fails.
     */
    public static Long findIdByGuid(String guid, ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            String[] projection = new String[]{"_id"};
            String selection = "guid = ? ";
            String[] selectionArgs = new String[]{guid};
            cursor = contentResolver.query(ProviderUris.folderUri, projection, selection, selectionArgs, null);
            Long id = null;
            if (cursor != null && cursor.moveToFirst()) {
                id = Long.valueOf(cursor.getLong(0));
            }
            return id;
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
     * Returns the name of folder id, or null when the row is absent, its name is NULL, or the
     * query fails.
     */
    public static String getNameById(long id, ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            String[] projection = new String[]{"name"};
            String selection = "_id = ?";
            String[] selectionArgs = new String[]{String.valueOf(id)};
            cursor = contentResolver.query(ProviderUris.folderUri, projection, selection, selectionArgs, null);
            String name = null;
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            return name;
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
     * Returns full rows, through readRow, of root folders with dirty = 1. Rows whose parent_id is
     * NULL do not match parent_id = '0'.
     */
    public static List listDirtyRootValues(ContentResolver contentResolver) {
        ArrayList rows = new ArrayList();
        Cursor cursor = null;
        try {
            String selection = "dirty = ? and parent_id = ? ";
            String[] selectionArgs = new String[]{"1", "0"};
            cursor = contentResolver.query(ProviderUris.folderUri, null, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    rows.add(readRow(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return rows;
    }

    /**
     * Unlike readRow, usn is read and stored as a string here. The result is an empty
     * ContentValues, not null, when there is no row or the query fails, so callers must check
     * whether the keys are present.
     */
    public static ContentValues getGuidAndUsnById(long id, ContentResolver contentResolver) {
        ContentValues contentValues = new ContentValues();
        Cursor cursor = null;
        try {
            String[] projection = new String[]{"guid", "usn"};
            String selection = "_id = ? ";
            String[] selectionArgs = new String[]{String.valueOf(id)};
            cursor = contentResolver.query(ProviderUris.folderUri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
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

    /**
     * Returns full rows of dirty folders that are not roots. Rows with a NULL parent_id are left
     * out, because != against NULL is not true in SQL.
     */
    public static List listDirtyChildValues(ContentResolver contentResolver) {
        ArrayList rows = new ArrayList();
        Cursor cursor = null;
        try {
            String selection = "dirty = ? and parent_id != ? ";
            String[] selectionArgs = new String[]{"1", "0"};
            cursor = contentResolver.query(ProviderUris.folderUri, null, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    rows.add(readRow(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return rows;
    }

    /**
     * Rewrites every guid that starts with 34 zeros so that its leading zeros carry userGuid. Nothing
     * changes when userGuid is null or empty, because the guid is written back as it was.
     */
    public static void padGuids(String userGuid, ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            String[] projection = new String[]{"_id", "guid"};
            String selection = "guid like ?";
            String[] selectionArgs = new String[]{"0000000000000000000000000000000000%"};
            cursor = contentResolver.query(ProviderUris.folderUri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentValues contentValues = new ContentValues();
                    String guid = cursor.getString(1);
                    if (!TextUtils.isEmpty(userGuid)) {
                        // zero-pad userGuid to 34 chars and lay it over the start of the guid
                        int length = 34 - userGuid.length();
                        // Worked example: userGuid "123" gives length 31, so prefix is 31 zeros
                        // followed by "123", 34 characters in all. The guid then becomes that
                        // prefix plus its own characters from index 34 on.
                        String prefix = new StringBuilder(String.valueOf("0000000000000000000000000000000000".substring(0, length))).append(userGuid).toString();
                        guid = new StringBuilder(String.valueOf(prefix))
                                .append(guid.substring(prefix.length()))
                                .toString();
                    }
                    contentValues.put("guid", guid);
                    String[] idArgs = new String[]{cursor.getString(0)};
                    // Each row is updated on its own while the query cursor stays open. An
                    // exception stops the loop, leaving the rows already processed updated and the
                    // rest unchanged.
                    contentResolver.update(ProviderUris.folderUri, contentValues, "_id = ?", idArgs);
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
     * Takes the first folder named name, reads its parent_id as an int, and looks up that parent's
     * name. The result is null when no folder has that name, when the folder is a root with parent
     * 0, when the parent row is missing, or when a query fails.
     */
    public static String getParentNameOf(String name, ContentResolver contentResolver) {
        Cursor cursor = null;
        Cursor parentCursor = null;
        try {
            String[] projection = new String[]{"parent_id"};
            String selection = "name = ?";
            String[] selectionArgs = new String[]{name};
            cursor = contentResolver.query(ProviderUris.folderUri, projection, selection, selectionArgs, null);
            int parentId = 0;
            if (cursor != null && cursor.moveToFirst()) {
                parentId = cursor.getInt(0);
            }
            String parentName = null;
            if (parentId != 0) {
                String[] nameProjection = new String[]{"name"};
                String[] parentArgs = new String[]{String.valueOf(parentId)};
                parentCursor = contentResolver.query(ProviderUris.folderUri, nameProjection, "_id = ?", parentArgs, null);
                if (parentCursor != null && parentCursor.moveToFirst()) {
                    parentName = parentCursor.getString(0);
                }
            }
            return parentName;
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
            return null;
        } finally {
            // The finally block closes both cursors. parentCursor stays null when the folder is a root.
            if (parentCursor != null) {
                parentCursor.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Lists active roots with the default notebook first and the rest by name. Each entry holds
     * _id, name and a "num" from countSyncedBooks, which covers the root and its direct children.
     */
    public static List listRootNotebooksActive(ContentResolver contentResolver) {
        ArrayList notebooks = new ArrayList();
        Cursor cursor = null;
        try {
            String[] projection = new String[]{"_id", "name"};
            String selection = "parent_id = 0 and active = 1 ";
            String sortOrder = "default_notebook desc , name asc ";
            cursor = contentResolver.query(ProviderUris.folderUri, projection, selection, null, sortOrder);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentValues contentValues = new ContentValues();
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));
                    contentValues.put("_id", Long.valueOf(id));
                    contentValues.put("name", cursor.getString(cursor.getColumnIndex("name")));
                    contentValues.put("num", Integer.valueOf(countSyncedBooks(contentResolver, id)));
                    notebooks.add(contentValues);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return notebooks;
    }

    /**
     * Same listing as listOtherRootNotebooks with no id excluded. Inactive roots are included,
     * because active is not filtered.
     */
    public static List listRootNonDefault(ContentResolver contentResolver) {
        ArrayList notebooks = new ArrayList();
        Cursor cursor = null;
        try {
            String[] projection = new String[]{"_id", "name"};
            String selection = "parent_id = 0 and default_notebook = 0 ";
            String sortOrder = "name asc ";
            cursor = contentResolver.query(ProviderUris.folderUri, projection, selection, null, sortOrder);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentValues contentValues = new ContentValues();
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));
                    contentValues.put("_id", Long.valueOf(id));
                    contentValues.put("name", cursor.getString(cursor.getColumnIndex("name")));
                    contentValues.put("num", Integer.valueOf(countSyncedBooks(contentResolver, id)));
                    notebooks.add(contentValues);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return notebooks;
    }

    /**
     * Returns one inner list per root, in listRootIds order, so index i lines up with the i-th
     * root id. Each inner list holds that root's direct children sorted by name, with a "num" that
     * counts only books placed directly in the child. A root with no children, or whose query
     * fails, still adds an empty list. The roots themselves do not appear.
     */
    public static List listFolderTree(ContentResolver contentResolver) {
        ArrayList tree = new ArrayList();
        Cursor cursor = null;
        // The raw list is cast to List<Long>, which holds because listRootIds adds only Long
        // values.
        for (Long rootId : (List<Long>) listRootIds(contentResolver)) {
            long parentId = rootId;
            ArrayList children = new ArrayList();
            try {
                cursor = contentResolver.query(ProviderUris.rawSqlUri, null, "select folder.name, folder._id from folder  where folder.parent_id = ?  order by name ;", new String[]{String.valueOf(parentId)}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("name", cursor.getString(cursor.getColumnIndex("name")));
                        long id = cursor.getLong(cursor.getColumnIndex("_id"));
                        contentValues.put("_id", Long.valueOf(id));
                        contentValues.put("num", Integer.valueOf(countSyncedBooksInFolder(contentResolver, id)));
                        children.add(contentValues);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                NotepadLogger.logException("DB query Exception", e);
            } finally {
                if (cursor != null) {
                    // cursor is reused across roots, so each iteration's finally closes it before
                    // the next query overwrites the variable.
                    cursor.close();
                }
            }
            tree.add(children);
        }
        return tree;
    }

    /**
     * Reads the largest usn across all folders. It gives -1 only when the cursor is null or empty
     * or the query fails.
     */
    public static int getMaxUsn(ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            String[] projection = new String[]{"max(usn)"};
            cursor = contentResolver.query(ProviderUris.folderUri, projection, null, null, null);
            int usn = -1;
            if (cursor != null && cursor.moveToFirst()) {
                usn = cursor.getInt(0);
            }
            return usn;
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
     * Returns the first default_notebook = 1 row in full through readRow, or null when there is
     * none.
     */
    public static ContentValues getDefaultNotebookRow(ContentResolver contentResolver) {
        Cursor cursor = null;
        ContentValues contentValues = null;
        try {
            String selection = "default_notebook = ? ";
            String[] selectionArgs = new String[]{String.valueOf(1)};
            cursor = contentResolver.query(ProviderUris.folderUri, null, selection, selectionArgs, null);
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
     * Counts every folder row through getCount on an unfiltered query of all columns. It gives 0
     * on a null cursor or on failure.
     */
    public static int countAll(ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(ProviderUris.folderUri, null, null, null, null);
            int count = 0;
            if (cursor != null) {
                count = cursor.getCount();
            }
            return count;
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
     * Collects root ids ordered like listRootNotebooksActive, default first and then by name, but
     * includes inactive roots. This order fixes the order of listFolderTree's inner lists.
     */
    private static List listRootIds(ContentResolver contentResolver) {
        ArrayList ids = new ArrayList();
        Cursor cursor = null;
        try {
            String[] projection = new String[]{"_id"};
            String selection = "parent_id = 0 ";
            String sortOrder = "default_notebook desc , name asc ";
            cursor = contentResolver.query(ProviderUris.folderUri, projection, selection, null, sortOrder);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ids.add(Long.valueOf(cursor.getLong(0)));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ids;
    }
}
