/*
 * Static helpers for checklist items in the provider's item table. They insert, update, delete and
 * list items by id or by notebook id. Failures are caught and logged, and each method returns a
 * fallback: 0 for insert, -1 for deletes, and an empty list for queries. updateItem, deleteItem
 * and deleteItemsAndMarkSync also call SyncInfoDao for the item's notebook with type 1.
 * deleteItemsByNotebookId does not. The two list methods read the same rows ordered by priority
 * then build_time: one returns ContentValues maps, the other fills SessionInfo objects.
 */
package com.huawei.android.dsm.notepad.storage.book;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.huawei.android.dsm.notepad.nssync.model.SessionInfo;
import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.util.ArrayList;
import java.util.List;

public final class CheckListItemDbHelper {
    /**
     * Returns the new row id parsed from the URI the provider hands back, or 0 when insert throws
     * or returns null.
     */
    public static int insertItem(ContentValues itemValues, ContentResolver cr) {
        Uri itemUri = null;
        try {
            itemUri = cr.insert(ProviderUris.itemUri, itemValues);
        } catch (Exception e) {
            NotepadLogger.logException("DB Insert", e);
        }
        // The id is the URI's last path segment, so a returned item URI ending in /42 yields 42.
        return itemUri == null ? 0 : (int) ContentUris.parseId(itemUri);
    }

    /**
     * itemValues must contain notebook_id: it is read and unboxed before the try, so a missing key
     * throws to the caller instead of being logged.
     */
    public static void updateItem(ContentValues itemValues, int itemId, ContentResolver cr) {
        long notebookId = itemValues.getAsLong("notebook_id");
        String whereClause = "_id = ?";
        String[] args = new String[]{String.valueOf(itemId)};
        try {
            cr.update(ProviderUris.itemUri, itemValues, whereClause, args);
            // Marks the notebook for sync once update returns without throwing, even if no row
            // matched, because the update's row count is ignored.
            SyncInfoDao.updateSyncInfo(notebookId, 1, null, cr);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }

    /**
     * Returns the number of rows deleted, or -1 if the delete threw. Before the delete, it looks up
     * the item's notebook id and marks sync for it.
     */
    public static int deleteItem(int id, ContentResolver cr) {
        int rows = -1;
        String where = "_id = ?";
        String[] args = new String[]{String.valueOf(id)};
        // Stays 0 if no item row is found, and sync is then marked for notebook id 0.
        long notebookId = 0;
        String whereClause = "_id = ?";
        String[] lookupArgs = new String[]{String.valueOf(id)};
        Cursor cursor = null;
        try {
            // The lookup must run before the delete, since the row and its notebook_id are gone
            // afterwards.
            cursor = cr.query(ProviderUris.itemUri, new String[]{"notebook_id"}, whereClause, lookupArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                notebookId = cursor.getInt(0);
            }
            // A failed sync update is only logged, and the delete below still runs.
            if (!SyncInfoDao.updateSyncInfo(notebookId, 1, null, cr)) {
                NotepadLogger.writeLog("CheckListItemDbHelper", "update SyncInfo table failed");
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB Exception", e);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        // Kept in its own try so the delete still runs when the lookup or sync step threw.
        try {
            rows = cr.delete(ProviderUris.itemUri, where, args);
        } catch (Exception e) {
            NotepadLogger.logException("DB delete", e);
        }
        return rows;
    }

    /**
     * Deletes every item of the notebook without touching sync info, and returns the row count or
     * -1 if the delete threw.
     */
    public static int deleteItemsByNotebookId(long notebookId, ContentResolver cr) {
        int rows = -1;
        String whereClause = "notebook_id = ?";
        String[] selectionArgs = new String[]{String.valueOf(notebookId)};
        try {
            rows = cr.delete(ProviderUris.itemUri, whereClause, selectionArgs);
        } catch (Exception e) {
            NotepadLogger.logException("DB delete Exception", e);
        }
        return rows;
    }

    /**
     * Same delete as deleteItemsByNotebookId, followed by removeOrDeactivate for the notebook. If
     * the delete throws, the sync step is skipped and -1 is returned.
     */
    public static int deleteItemsAndMarkSync(long notebookId, ContentResolver cr) {
        int rows = -1;
        try {
            String whereClause = "notebook_id = ?";
            String[] selectionArgs = new String[]{String.valueOf(notebookId)};
            rows = cr.delete(ProviderUris.itemUri, whereClause, selectionArgs);
            // Runs even when zero rows were deleted, and its failure is only logged.
            if (!SyncInfoDao.removeOrDeactivate(notebookId, 1, cr)) {
                NotepadLogger.writeLog("CheckListItemDbHelper", "add to SyncInfo table failed");
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB Exception", e);
        }
        return rows;
    }

    /**
     * Returns a raw List of ContentValues, one per item, ordered by priority then build_time. The
     * list is empty when nothing matches or the query fails.
     */
    public static List getItemValuesByNotebookId(long notebookId, ContentResolver cr) {
        List values = new ArrayList();
        String selection = "notebook_id = ?";
        String[] selectionArgs = new String[]{Long.toString(notebookId)};
        Cursor cursor = null;
        try {
            // A null projection fetches all columns, so each getColumnIndex below finds its
            // column.
            cursor = cr.query(ProviderUris.itemUri, null, selection, selectionArgs, "priority,build_time");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentValues itemValues = new ContentValues();
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    Long buildTime = Long.valueOf(cursor.getLong(cursor.getColumnIndex("build_time")));
                    String status = cursor.getString(cursor.getColumnIndex("content"));
                    String priority = cursor.getString(cursor.getColumnIndex("priority"));
                    int iscomplete = cursor.getInt(cursor.getColumnIndex("iscomplete"));
                    String notebookIdString = cursor.getString(cursor.getColumnIndex("notebook_id"));
                    // Key types differ by column: _id and notebook_id are Strings, build_time is a
                    // Long, and iscomplete is an Integer. The content column goes in under
                    // content, although its local is named status.
                    itemValues.put("_id", String.valueOf(id));
                    itemValues.put("build_time", buildTime);
                    itemValues.put("content", status);
                    itemValues.put("priority", priority);
                    itemValues.put("iscomplete", Integer.valueOf(iscomplete));
                    itemValues.put("notebook_id", notebookIdString);
                    values.add(itemValues);
                } while (cursor.moveToNext());
                if (cursor != null) {
                    cursor.close();
                }
            } else if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB Exception", e);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return values;
    }

    /**
     * Runs the same query as getItemValuesByNotebookId but with an int id, and packs each row into
     * a SessionInfo. _id becomes the token, build_time the device id, content the user id,
     * notebook_id the server URL and priority the retry count.
     */
    public static List getItemsByNotebookId(int notebookId, ContentResolver cr) {
        List list = new ArrayList();
        String selection = "notebook_id = ?";
        String[] selectionArgs = new String[]{Integer.toString(notebookId)};
        Cursor cursor = null;
        try {
            cursor = cr.query(ProviderUris.itemUri, null, selection, selectionArgs, "priority,build_time");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    SessionInfo item = new SessionInfo();
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    Long buildTime = Long.valueOf(cursor.getLong(cursor.getColumnIndex("build_time")));
                    String status = cursor.getString(cursor.getColumnIndex("content"));
                    int priority = cursor.getInt(cursor.getColumnIndex("priority"));
                    int iscomplete = cursor.getInt(cursor.getColumnIndex("iscomplete"));
                    String notebookIdString = cursor.getString(cursor.getColumnIndex("notebook_id"));
                    item.setToken(String.valueOf(id));
                    // Stored as a decimal string, so build_time 12345 becomes "12345".
                    item.setDeviceId("" + buildTime);
                    // iscomplete 0 gives false, and any other value gives true.
                    item.setLoggedIn(iscomplete != 0);
                    item.setUserId(status);
                    item.setServerUrl(notebookIdString);
                    item.setRetryCount(priority);
                    list.add(item);
                } while (cursor.moveToNext());
                if (cursor != null) {
                    cursor.close();
                }
            } else if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB Exception", e);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return list;
    }
}
