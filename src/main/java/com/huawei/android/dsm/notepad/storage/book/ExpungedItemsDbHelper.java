package com.huawei.android.dsm.notepad.storage.book;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * db operator for expunged items.
 */
public final class ExpungedItemsDbHelper {

    /**
     * Get maximum usn from expunged items.
     * parameter [in] resolver ContentResolver object.
     * parameter [out] Return maximum usn value, or -1 if none could be read.
     */
    public static int getMaxUsn(ContentResolver resolver) {
        // Stays -1 when the query throws, returns no cursor or returns no row, so callers can tell
        // a failed read from a real usn.
        int maxUsn = -1;
        Cursor cursor = null;
        try {
            String[] projection = { "max(usn)" };
            // The aggregate is computed by the provider, so only one row with one column is
            // expected back.
            cursor = resolver.query(ProviderUris.expungedItemsUri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                maxUsn = cursor.getInt(0);
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return maxUsn;
    }

    /**
     * Insert item into expunged items if this item is not in items.
     * @param resolver ContentResolver object.
     * @param values Item need to insert into expunged items table.
     * @return Return the existing id of this item or  new id if this item doesn't exists.
     */
    public static long insertIfAbsent(ContentResolver resolver, ContentValues values) {
        if (values == null) {
            return -1L;
        }

        String uid = values.getAsString("guid");
        Integer usn = values.getAsInteger("usn");
        // A missing usn is accepted, but a usn of exactly -1 is rejected, as is a null or empty
        // guid.
        if (TextUtils.isEmpty(uid) || (usn != null && usn.intValue() == -1)) {
            return -1L;
        }
        // Reuses the lookup's -1 for "not found", so a failed lookup also leads to an insert
        // attempt.
        long expungedItemId = getIdByGuid(resolver, uid);
        if (expungedItemId == -1L) {
            Uri uri = null;
            // id not exist, insert to expunged table
            try {
                uri = resolver.insert(ProviderUris.expungedItemsUri, values);
            } catch (Exception e) {
                NotepadLogger.logException("ExpungedItemsDbHelper", e);
            }

            // A failed or thrown insert gives -1, the same value as rejected input.
            return uri == null ? -1L : ContentUris.parseId(uri);
        } else {
            // The existing row is returned as it is; the passed values are not written to it.
            return expungedItemId;
        }
    }

    /**
     * Query all data of this type from expunged items table.
     * @param resolver ContentResolver object.
     * @param type Deleted item type.
     * @return Return item list.
     */
    public static List getExpungedItems(ContentResolver resolver,int type) { 
        // Always returns a list, never null; it is empty when nothing matches or the query fails.
        List<ContentValues> expungedItems = new ArrayList<ContentValues>();
        String where = "type=?";
        String[] whereArgs = { String.valueOf(type) };
        // Rows come back oldest id first.
        String orderBy = "_ID ASC";
        Cursor c = null;
        try {
            c = resolver.query(ProviderUris.expungedItemsUri, null, where, whereArgs, orderBy);
            if (c != null && c.moveToFirst()) {
                do {
                    // Each row is copied into its own ContentValues so the data outlives the
                    // cursor closed below.
                    ContentValues values = new ContentValues();
                    if (c != null) {
                        values.put("_id",
                                c.getInt(c.getColumnIndex("_id")));
                        values.put("guid",
                                c.getString(c.getColumnIndex("guid")));
                        values.put("usn",
                                c.getInt(c.getColumnIndex("usn")));
                        values.put("type",
                                c.getInt(c.getColumnIndex("type")));
                    }
                    // If a row throws part way through, the rows already added are still returned.
                    expungedItems.add(values);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return expungedItems;
    }

    /**
     * Delete item from expunged items table.
     * @param resolver ContentResolver object.
     * @param guid Item guid.
     */
    public static void deleteByGuid(ContentResolver resolver, String guid) {
        String where = "guid=?";
        String[] selectionArgs = { guid };
        try {
             // Removes every row with this guid; failures are only logged.
             resolver.delete(ProviderUris.expungedItemsUri, where, selectionArgs);
        } catch (Exception e) {
            NotepadLogger.logException("DB delete Exception", e);
        }
    }

    /**
     * Update usn in expunged items.
     * @param guid Guid of the item.
     * @param usn New usn.
     * @param resolver ContentResolver object.
     */
    public static void updateUsn(String guid, int usn, ContentResolver resolver) {
        // A null or empty guid makes this a no-op.
        if (!TextUtils.isEmpty(guid)) {
            ContentValues usnVal = new ContentValues();
            usnVal.put("usn", Integer.valueOf(usn));
            try {
                // Every row with this guid gets the new usn.
                resolver.update(ProviderUris.expungedItemsUri, usnVal,
                        "guid = ? ", new String[] { guid });
            } catch (Exception e) {
                NotepadLogger.logException("DB update Exception", e);
            }
        }
    }

    /**
     * Query if item guid exists in this table.
     * @param resolver ContentResolver object.
     * @param guid Item guid.
     * @return Return if item exists.
     */
    public static boolean existsByGuid(ContentResolver resolver, String guid) {
        boolean result = false;
        Cursor cursor = null;
        try {
            String where = "guid=?";
            String[] whereArgs = { guid };
            cursor = resolver.query(ProviderUris.expungedItemsUri, null, where, whereArgs, null);
            // False both when no row matches and when the query fails, so the two cases look the
            // same.
            result = cursor != null ? cursor.moveToFirst() : false;
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private static long getIdByGuid(ContentResolver resolver,String guid) {
        long id = -1;

        // whether the Item with the same guid exists in expungedItemsUri
        Cursor cursor = null;
        try {
            String[] projection = { "_id" };
            String[] whereArgs = { guid };
            cursor = resolver.query(ProviderUris.expungedItemsUri, projection, "guid"
                    + "= ?", whereArgs, null);
            // Only the first matching row's id is read.
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getLong(0);
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB query Exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return id;
    }
}
