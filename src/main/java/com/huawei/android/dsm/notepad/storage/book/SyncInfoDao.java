/*
 * Reads and writes rows of a sync-info table through a ContentResolver at
 * ProviderUris.syncInfoUri. Rows are keyed either by the pair ref_id and type or by guid. Most
 * methods build one selection, run a query, update, insert or delete, close any cursor in finally,
 * and turn an exception into a log entry plus a fallback such as -1, null, an empty string, false
 * or an empty list. A usn of -1 marks a row with no synced state: hasNoSyncInfo relies on it,
 * removeOrDeactivate and updateSyncInfo branch on that check, and resetSyncInfo and
 * insertSyncInfo's default row write it. padGuid and padAllGuids rewrite zero-prefixed guids to
 * carry a user id.
 */
package com.huawei.android.dsm.notepad.storage.book;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields and only static methods; each call receives the ContentResolver it works on, so
 * calls share nothing except the provider's table.
 */
public final class SyncInfoDao {
    /**
     * refId is matched against ref_id. Returns the number of rows updated, or 0 on failure, so a
     * failure looks the same as no match.
     */
    public static int updateContentDirtyAndMd5(long refId, int type, String md5, ContentResolver resolver) {
        int res = 0;

        try {
            ContentValues cv;

            cv = new ContentValues();
            // content_dirty is put as a boolean here, while resetSyncInfo writes the integer 1 and
            // isContentDirty reads it with getInt and compares it with 1.
            cv.put("content_dirty", true);
            cv.put("md5", md5);
            res = resolver.update(ProviderUris.syncInfoUri, cv, "ref_id = ? and type = ? ", new String[]{String.valueOf(refId), String.valueOf(type)});

            return res;

        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }

        return 0;
    }

    /**
     * Returns the usn of the first row with this ref_id and type, or -1 when the cursor is null,
     * no row matches or the query throws; -1 is also the value stored for rows without synced
     * state, so callers cannot tell these cases apart.
     */
    public static int getUsnByRefIdAndType(ContentResolver resolver, long bookId, int bookType) {
        Cursor cursor;
        int usn = -1;

        cursor = null;

        try {
            String[] keys = {Long.valueOf(bookId).toString(), Integer.valueOf(bookType).toString()};
            String[] colums = {"usn"};

            cursor = resolver.query(ProviderUris.syncInfoUri, colums, "ref_id = ? and type =?", keys, null);

            if ((cursor != null) && (cursor.moveToFirst())) {
                usn = cursor.getInt(cursor.getColumnIndex("usn"));
            }

            return usn;

        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return -1;
    }

    /**
     * Returns the number of rows deleted, which is 0 when no row has this guid, or -1 if the
     * delete throws.
     */
    public static int deleteByGuid(ContentResolver resolver, String syncGuid) {

        try {
            return resolver.delete(ProviderUris.syncInfoUri, "guid = ?", new String[]{syncGuid});
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }

        return -1;
    }

    /**
     * Looks up the first row with ref_id bookId and type fixed at 1 and copies eleven columns into
     * a new ContentValues, reading every column except guid and md5 as an int; returns null when
     * the cursor is null, nothing matches or an exception is logged.
     */
    public static ContentValues getSyncInfoByRefId(int bookId, ContentResolver resolver) {
        Cursor cursor = null;
        ContentValues values = null;

        try {
            String[] keys = {String.valueOf(bookId), String.valueOf(1)};

            cursor = resolver.query(ProviderUris.syncInfoUri, null, "ref_id =? and type =? ", keys, null);
            if (cursor == null) {
                return null;
            }

            if (cursor.moveToFirst()) {
                values = new ContentValues();
                values.put("_id", cursor.getInt(cursor.getColumnIndex("_id")));
                values.put("active", cursor.getInt(cursor.getColumnIndex("active")));
                values.put("content_dirty", cursor.getInt(cursor.getColumnIndex("content_dirty")));
                values.put("dirty", cursor.getInt(cursor.getColumnIndex("dirty")));
                values.put("guid", cursor.getString(cursor.getColumnIndex("guid")));
                values.put("ref_id", cursor.getInt(cursor.getColumnIndex("ref_id")));
                values.put("md5", cursor.getString(cursor.getColumnIndex("md5")));
                values.put("usn", cursor.getInt(cursor.getColumnIndex("usn")));
                values.put("is_resources_completed", cursor.getInt(cursor.getColumnIndex("is_resources_completed")));
                values.put("is_content_completed", cursor.getInt(cursor.getColumnIndex("is_content_completed")));
                values.put("type", cursor.getInt(cursor.getColumnIndex("type")));
            }

            return values;
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Copies the row the cursor is on without moving it, so the caller must position it first and
     * still owns it. Unlike getSyncInfoByRefId it reads type, ref_id, guid, usn, md5, dirty and
     * active with getString, so callers get String values for those keys, _id as a long and the
     * three flag columns as ints.
     */
    private static ContentValues cursorToValues(Cursor cur) {
        ContentValues res = new ContentValues();
        res.put("_id", cur.getLong(cur.getColumnIndex("_id")));
        res.put("type", cur.getString(cur.getColumnIndex("type")));
        res.put("ref_id", cur.getString(cur.getColumnIndex("ref_id")));
        res.put("guid", cur.getString(cur.getColumnIndex("guid")));
        res.put("usn", cur.getString(cur.getColumnIndex("usn")));
        res.put("md5", cur.getString(cur.getColumnIndex("md5")));
        res.put("dirty", cur.getString(cur.getColumnIndex("dirty")));
        res.put("active", cur.getString(cur.getColumnIndex("active")));
        res.put("content_dirty", cur.getInt(cur.getColumnIndex("content_dirty")));
        res.put("is_content_completed", cur.getInt(cur.getColumnIndex("is_content_completed")));
        res.put("is_resources_completed", cur.getInt(cur.getColumnIndex("is_resources_completed")));
        return res;
    }

    /**
     * Returns only usn and ref_id, both as strings, from the first row with this guid; null for a
     * null guid, no match, a null cursor or a logged exception.
     */
    public static ContentValues getUsnAndRefIdByGuid(String syncGuid, ContentResolver resolver) {
        if (syncGuid == null) {
            return null;
        }
        Cursor cursor = null;
        ContentValues resVal = null;
        try {
            cursor = resolver.query(ProviderUris.syncInfoUri, null, "guid = ? ", new String[]{syncGuid}, null);
            if (cursor != null && cursor.moveToFirst()) {

                resVal = new ContentValues();
                resVal.put("usn", cursor.getString(cursor.getColumnIndex("usn")));
                resVal.put("ref_id", cursor.getString(cursor.getColumnIndex("ref_id")));
                return resVal;
            }
        } catch (Exception e) {
            NotepadLogger.logException("SyncInfoDbHelper", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    // Replaces the first 34 characters of bookGuid with userGuid, left-padded with zeros to 34 characters.
    private static String padGuid(String userGuid, String bookGuid) {
        String zeros = "0000000000000000000000000000000000";
        String userGuidUsed;
        String bookGuidUsed;

        if (!TextUtils.isEmpty(userGuid)) {
            // len is the number of zeros needed; e.g. userGuid "123" gives len 31, so userGuidUsed
            // becomes 31 zeros followed by "123", 34 characters in all.
            int len = 34 - userGuid.length();
            userGuidUsed = zeros.substring(0, len);
            userGuidUsed += userGuid;
            // Keeps bookGuid from index 34 onward, because userGuidUsed is 34 characters long; for
            // the 36-character default guid passed in updateSyncInfo this keeps its last two
            // characters "10".
            bookGuidUsed = bookGuid.substring(userGuidUsed.length());
            bookGuidUsed = userGuidUsed + bookGuidUsed;
            return bookGuidUsed;
        } else {
            // An empty or null userGuid leaves bookGuid unchanged, so padAllGuids then writes back
            // the same value.
            return bookGuid;
        }
    }

    /**
     * Collects every row with is_content_completed 0 and type 1, each converted by cursorToValues;
     * the raw List holds ContentValues and is empty when nothing matches or the query fails.
     */
    public static List getIncompleteContentSyncInfos(ContentResolver resolver) {

        Cursor cursor = null;
        List infos = new ArrayList();
        try {
            String[] keys = {String.valueOf(0), String.valueOf(1)};

            cursor = resolver.query(ProviderUris.syncInfoUri, null, "is_content_completed = ?  AND type = ? ", keys,
                    null);
            // A fresh cursor sits before the first row, so the moveToNext loop visits every row
            // starting with the first.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    infos.add(cursorToValues(cursor));
                }
            }
        } catch (Exception e) {
            NotepadLogger.logException("DB Insert", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        return infos;

    }

    /**
     * Returns, as Integer objects, the usn of every row whose usn is greater than judgeUsn; e.g.
     * stored usns 3, 7 and 9 with judgeUsn 5 give 7 and 9.
     */
    public static List getUsnsAbove(ContentResolver resolver, int judgeUsn) {
        List usns = new ArrayList();
        Cursor cursor = null;
        String[] colum = {"usn"};
        try {
            String[] key = {String.valueOf(judgeUsn)};
            cursor = resolver.query(ProviderUris.syncInfoUri, colum, "usn > ? ", key, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    usns.add(Integer.valueOf(cursor.getInt(0)));
                } while (cursor.moveToNext());
            }
            return usns;
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // If reading fails part way, the list still holds whatever was added before the exception.
        return usns;
    }

    /**
     * Returns the row to an unsynced state: guid cleared, usn -1, both dirty flags and both
     * completed flags set to 1, and active taken from the caller. Because usn becomes -1,
     * hasNoSyncInfo then treats the row as absent, so removeOrDeactivate would delete it and
     * updateSyncInfo would skip it unless its values carry the padded default guid. Errors are
     * only logged.
     */
    public static void resetSyncInfo(long refId, int type, int active, ContentResolver resolver) {
        ContentValues cv = new ContentValues();
        cv.put("guid", "");
        cv.put("usn", Integer.valueOf(-1));
        cv.put("dirty", Integer.valueOf(1));
        cv.put("active", active);
        cv.put("content_dirty", Integer.valueOf(1));
        cv.put("is_content_completed", Integer.valueOf(1));
        cv.put("is_resources_completed", Integer.valueOf(1));
        updateByRefIdAndType(refId, type, cv, resolver);
    }

    /**
     * Applies values to every row with this guid; the row count is discarded and exceptions are
     * only logged, so callers get no signal of failure.
     */
    public static void updateByGuid(String guid, ContentValues values, ContentResolver resolver) {
        try {
            resolver.update(ProviderUris.syncInfoUri, values, "guid = ?", new String[]{guid});
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }

    /**
     * Rows whose usn is other than -1 are kept but set to active 0 and dirty 1; otherwise,
     * including when the lookup itself fails, matching rows are deleted. Returns false only on a
     * negative count or a logged exception, so true is also returned when nothing matched.
     */
    public static boolean removeOrDeactivate(long refId, int type, ContentResolver resolver) {
        boolean res = true;
        try {
            if (!hasNoSyncInfo(refId, type, resolver)) {
                ContentValues cv = new ContentValues();
                cv.put("active", Integer.valueOf(0));
                cv.put("dirty", Integer.valueOf(1));
                String[] selectionArgs = {String.valueOf(refId), String.valueOf(type)};
                if (resolver.update(ProviderUris.syncInfoUri, cv, "ref_id = ? and type = ? ", selectionArgs) < 0) {
                    res = false;
                }
            } else {
                String[] selectionArgs = {String.valueOf(refId), String.valueOf(type)};
                if (resolver.delete(ProviderUris.syncInfoUri, "ref_id = ? and type = ? ", selectionArgs) < 0) {
                    res = false;
                }
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
            res = false;
        }

        return res;
    }

    /**
     * When cv is null a default row is built with empty guid and md5, usn -1, dirty 1 and active
     * 1; a caller-supplied cv is used as given, with no type added.
     */
    public static boolean insertSyncInfo(long refId, int type, ContentValues cv, ContentResolver resolver) {
        Uri rowUri;
        if (cv == null) {
            cv = new ContentValues();
            cv.put("type", Integer.valueOf(type));
            cv.put("ref_id", Long.valueOf(refId));
            cv.put("guid", "");
            cv.put("usn", Integer.valueOf(-1));
            cv.put("md5", "");
            cv.put("dirty", Integer.valueOf(1));
            cv.put("active", Integer.valueOf(1));
        }
        // ref_id is always overwritten with refId, which also changes the caller's ContentValues
        // object.
        cv.put("ref_id", Long.valueOf(refId));

        try {
            rowUri = resolver.insert(ProviderUris.syncInfoUri, cv);
        } catch (Exception e) {
            NotepadLogger.logException("DB Insert", e);
            rowUri = null;
        }
        // Success means the provider returned a row Uri; an exception or a null Uri gives false.
        return rowUri != null;
    }

    /**
     * Sets rows with this ref_id and type 1 to inactive and dirty; true only when at least one row
     * changed, so a missing row and a logged exception both give false.
     */
    public static boolean deactivateByRefId(long refId, ContentResolver resolver) {
        int updateRes = 0;
        ContentValues cv = new ContentValues();
        cv.put("active", Integer.valueOf(0));
        cv.put("dirty", Integer.valueOf(1));

        String[] selectionArgs = new String[2];
        selectionArgs[0] = String.valueOf(refId);
        selectionArgs[1] = String.valueOf(1);

        try {
            updateRes = resolver.update(ProviderUris.syncInfoUri, cv, "ref_id = ? and type = ? ", selectionArgs);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }

        return updateRes > 0;
    }

    /**
     * Selects the aggregate max(usn) over the whole table and reads it from column 0; -1 is
     * returned when the cursor is null, has no row or the query throws.
     */
    public static int queryMaxUsn(ContentResolver resolver) {
        Cursor cursor = null;
        int usn = -1;

        try {
            String[] colums = {"max(usn)"};
            cursor = resolver.query(ProviderUris.syncInfoUri, colums, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                usn = cursor.getInt(0);

            }

        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return usn;
    }

    /**
     * Returns the first row with this guid converted by cursorToValues, so most values are
     * strings; null for a null guid, no match or a logged exception.
     */
    public static ContentValues getSyncInfoByGuid(String guid, ContentResolver resolver) {
        if (guid == null) {
            return null;
        }
        Cursor cursor = null;

        try {
            cursor = resolver.query(ProviderUris.syncInfoUri, null, "guid = ? ", new String[]{guid}, null);

            if ((cursor == null) || (!cursor.moveToFirst())) {
                return null;
            }

            return cursorToValues(cursor);
        } catch (Exception e) {
            NotepadLogger.logException("DB Insert", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Counterpart of deactivateByRefId: sets active 1 and dirty 1 on rows with this ref_id and
     * type 1, and is true only if at least one row changed.
     */
    public static boolean activateByRefId(long refId, ContentResolver resolver) {
        int res = -1;
        ContentValues cv = new ContentValues();
        cv.put("active", Integer.valueOf(1));
        cv.put("dirty", Integer.valueOf(1));

        try {
            String[] selectionArgs = new String[2];
            selectionArgs[0] = String.valueOf(refId);
            selectionArgs[1] = String.valueOf(1);
            res = resolver.update(ProviderUris.syncInfoUri, cv, "ref_id = ? and type = ? ", selectionArgs);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }

        return res > 0;
    }

    /**
     * Deletes every row with this ref_id and type; res starts at -1, so an exception leaves it
     * negative, logs a second message and returns false, while deleting zero rows still returns
     * true.
     */
    public static boolean deleteSyncInfo(long refId, int type, ContentResolver resolver) {
        int res = -1;

        try {
            String[] selectionArgs = {String.valueOf(refId), String.valueOf(type)};
            res = resolver.delete(ProviderUris.syncInfoUri, "ref_id = ? and type = ? ", selectionArgs);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }

        if (res < 0) {
            NotepadLogger.writeLog("SyncInfoDbHelper", "delete sync_info failed");
            return false;
        }
        return true;
    }

    /**
     * Writes cv to the rows with this ref_id and type only if such a row has a usn other than -1,
     * or if cv's guid equals the default guid padded with the current user id. A null cv becomes
     * dirty 1 alone. Returns false when the write is skipped or throws, true otherwise, even when
     * no row changed.
     */
    public static boolean updateSyncInfo(long refId, int type, ContentValues cv, ContentResolver resolver) {
        boolean res = true;
        int updateRes = -1;
        boolean shouldSave = !hasNoSyncInfo(refId, type, resolver);
        // The padded default guid is built on every call, before the row check decides anything;
        // for an empty user id padGuid returns the default unchanged.
        String hashedDefaultUserGuid = padGuid(UserInfoUtil.getUserInfo().getUserId(), "000000000000000000000000000000000010");

        // Example: no synced row exists, so shouldSave starts false, but cv's guid equals
        // hashedDefaultUserGuid, so the update goes ahead anyway.
        if (!shouldSave && cv != null && hashedDefaultUserGuid.equals(cv.getAsString("guid"))) {
            NotepadLogger.writeLog("SyncInfoDbHelper", "默认记事需要更新同步信息.updateSyncInfoById().queryUsn()");
            shouldSave = true;
        }

        if (!shouldSave) {
            res = false;
        } else {
            if (cv == null) {
                cv = new ContentValues();
                cv.put("dirty", Integer.valueOf(1));
            }

            try {
                String[] selectionArgs = {String.valueOf(refId), String.valueOf(type)};
                updateRes = resolver.update(ProviderUris.syncInfoUri, cv, "ref_id = ? and type = ? ", selectionArgs);
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            }

            if (updateRes < 0) {
                res = false;
            }
        }
        return res;
    }

    /**
     * Returns ref_id as a string from the first row with this guid and type 1, or an empty string
     * when nothing matches or the query fails.
     */
    public static String getRefIdByGuid(String bookGuid, ContentResolver resolver) {
        String resId = "";
        Cursor cur = null;
        try {
            cur = resolver.query(ProviderUris.syncInfoUri, new String[]{"ref_id"}, "guid =? and type =?", new String[] {bookGuid, Integer.toString(1)}, null);
            if (cur != null && cur.moveToFirst()) {
                resId = cur.getString(cur.getColumnIndex("ref_id"));
                return resId;
            }

        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return "";
    }

    /**
     * Used by resetSyncInfo; applies values to all rows with this ref_id and type and discards the
     * row count, so failures show only in the log.
     */
    public static void updateByRefIdAndType(long refId, int type, ContentValues values, ContentResolver resolver) {
        try {
            resolver.update(ProviderUris.syncInfoUri, values, "ref_id = ? and type = ?", new String[]{Long.toString(refId), Integer.toString(type)});
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }

    /**
     * contentDirty starts at 1, so a missing row, a null cursor or a logged exception all report
     * dirty; only a stored value other than 1 returns false.
     */
    public static boolean isContentDirty(long refId, int type, ContentResolver resolver) {
        Cursor cursor = null;
        int contentDirty = 1;
        try {
            String[] selectionArgs = new String[2];
            selectionArgs[0] = String.valueOf(refId);
            selectionArgs[1] = String.valueOf(type);
            cursor = resolver.query(ProviderUris.syncInfoUri, new String[]{"content_dirty"}, "ref_id = ? and type = ? ", selectionArgs, null);
            if ((cursor != null) && (cursor.moveToFirst())) {
                contentDirty = cursor.getInt(0);
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contentDirty == 1;
    }

    /**
     * Reads is_resources_completed for ref_id refId and type 1, false when absent or on failure; a
     * refId of 1 returns true whatever the query found.
     */
    public static boolean isResourcesCompleted(long refId, ContentResolver resolver) {
        Cursor cursor = null;

        boolean res = false;
        try {
            cursor = resolver.query(ProviderUris.syncInfoUri, new String[]{"is_resources_completed"}, "ref_id =? and type = ?", new String[]{String.valueOf(refId), Integer.toString(1)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                res = cursor.getInt(cursor.getColumnIndex("is_resources_completed")) == 1;
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (refId == 1) {
            return true;
        } else {
            return res;
        }
    }

    /**
     * Returns the md5 of the first row with this ref_id and type, or null when nothing matches or
     * the query fails, which differs from the empty md5 that insertSyncInfo's default row stores.
     */
    public static String getMd5ByRefIdAndType(long refId, int type, ContentResolver resolver) {
        Cursor cur = null;

        try {
            String[] projection = {"md5"};
            String[] selectedArgs = {String.valueOf(refId), String.valueOf(type)};

            cur = resolver.query(ProviderUris.syncInfoUri, projection, "ref_id = ? and type = ?", selectedArgs, null);
            if ((cur != null) && (cur.moveToFirst())) {
                return cur.getString(0);
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return null;
    }

    /**
     * Takes refId already as a string and always queries type 1; a missing row and a null or empty
     * guid all give an empty string, never null.
     */
    public static String getGuidByRefId(String refId, ContentResolver resolver) {
        Cursor cur = null;
        String res = "";

        try {
            cur = resolver.query(ProviderUris.syncInfoUri, new String[]{"guid"}, "ref_id =? and type = ?", new String[]{refId, Integer.toString(1)}, null);
            if (cur != null && cur.moveToFirst()) {
                res = cur.getString(cur.getColumnIndex("guid"));
                if (TextUtils.isEmpty(res)) {
                    res = "";
                }
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return res;
    }

    /**
     * Same pattern as isResourcesCompleted for is_content_completed: false when absent or failing,
     * forced true for refId 1.
     */
    public static boolean isContentCompleted(long refId, ContentResolver resolver) {
        Cursor cursor = null;
        boolean res = false;

        try {
            cursor = resolver.query(ProviderUris.syncInfoUri, new String[]{"is_content_completed"}, "ref_id =? and type = ?", new String[]{String.valueOf(refId), Integer.toString(1)}, null);

            if ((cursor != null) && (cursor.moveToFirst())) {
                res = cursor.getInt(cursor.getColumnIndex("is_content_completed")) == 1;
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (refId == 1) {
            return true;
        } else {
            return res;
        }
    }

    /**
     * True when no row matches, when the lookup fails, or when the first matching row has usn -1,
     * as written by resetSyncInfo and by insertSyncInfo's default row.
     */
    private static boolean hasNoSyncInfo(long bookId, int type, ContentResolver resolver) {
        Cursor cursor = null;
        int usn = -1;

        try {
            String[] projection = {"usn"};
            String[] selectedArgs = {String.valueOf(bookId), String.valueOf(type)};
            cursor = resolver.query(ProviderUris.syncInfoUri, projection, "ref_id = ? and type = ? ", selectedArgs, null);

            if (cursor != null && cursor.moveToFirst()) {
                usn = cursor.getInt(0);

            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return usn == -1;
    }

    /**
     * Guid-keyed variant of isResourcesCompleted for type 1 without the refId 1 override, so a
     * missing row or a failure gives false.
     */
    public static boolean isResourcesCompletedByGuid(String guid, ContentResolver resolver) {
        Cursor cursor = null;
        boolean res = false;

        try {
            cursor = resolver.query(ProviderUris.syncInfoUri, new String[]{"is_resources_completed"}, "guid =? and type = ?", new String[]{guid, Integer.toString(1)}, null);

            if (cursor != null && cursor.moveToFirst()) {
                res = cursor.getInt(cursor.getColumnIndex("is_resources_completed")) == 1;
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return res;
    }

    /**
     * Finds every row whose guid starts with 34 zeros and rewrites each guid through padGuid with
     * userGuid, one update per row keyed by _id.
     */
    public static void padAllGuids(String userGuid, ContentResolver resolver) {
        Cursor cursor = null;
        try {
            String[] projection = {"_id", "guid"};
            // LIKE with a trailing % matches any guid that has the 34 zeros as its prefix.
            String[] selectedArgs = {"0000000000000000000000000000000000" + "%"};

            cursor = resolver.query(ProviderUris.syncInfoUri, projection, "guid like ?", selectedArgs, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentValues cv = new ContentValues();
                    cv.put("guid", padGuid(userGuid, cursor.getString(1)));
                    // Each row is updated separately, so an exception part way leaves earlier rows
                    // already rewritten and later ones unchanged.
                    resolver.update(ProviderUris.syncInfoUri, cv, "_id = ?", new String[]{cursor.getString(0)});
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
