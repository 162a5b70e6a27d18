/*
 * Static helpers that map a server Tag onto local storage through DirtyTagStore: one ContentValues
 * holds the label row and a second holds its sync record (guid, usn, dirty, active). Inserts and
 * updates both write dirty 0, marking the local copy as in step with the server.
 */
package com.huawei.android.dsm.notepad.nssync.common;

import android.content.ContentValues;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.storage.book.DirtyTagStore;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.resource.Tag;

public final class TagSyncUtil {
    public static long insertTag(Tag tag) {
        ContentValues values = new ContentValues();
        values.put("label_name", tag.getName());
        values.put("label_type", Integer.valueOf(0));
        ContentValues syncInfo = new ContentValues();
        // The sync record is typed 3, and active is stored as 1 or 0 from tag.isActive().
        syncInfo.put("type", Integer.valueOf(3));
        syncInfo.put("guid", tag.getGuid());
        syncInfo.put("usn", Integer.valueOf(tag.getUsn()));
        syncInfo.put("dirty", Integer.valueOf(0));
        syncInfo.put("active", Integer.valueOf(tag.isActive() ? 1 : 0));
        return DirtyTagStore.insertTag(DsmApp.getGlobalContext().getContentResolver(), values, syncInfo);
    }

    /**
     * where is passed through unchanged as the query selection.
     */
    public static ContentValues getTag(String where) {
        return DirtyTagStore.queryTag(DsmApp.getGlobalContext().getContentResolver(), where);
    }

    public static void updateTag(int fsuuid, long tagId, Tag matchedTag) {
        NotepadLogger.writeLog("NSTagDBUtil", "updateLatestTagToLocal...");
        ContentValues ftagItem = new ContentValues();
        // fsuuid keys the label row and tagId keys the sync record; the caller supplies both ids
        // for the same tag.
        ftagItem.put("_id", Integer.valueOf(fsuuid));
        ftagItem.put("label_name", matchedTag.getName());
        ContentValues fsyncFlags = new ContentValues();
        fsyncFlags.put("_id", Long.valueOf(tagId));
        fsyncFlags.put("guid", matchedTag.getGuid());
        fsyncFlags.put("usn", Integer.valueOf(matchedTag.getUsn()));
        fsyncFlags.put("usn", Integer.valueOf(matchedTag.getUsn()));
        fsyncFlags.put("dirty", Integer.valueOf(0));
        fsyncFlags.put("active", Integer.valueOf(matchedTag.isActive() ? 1 : 0));
        DirtyTagStore.updateTagWithSync(DsmApp.getGlobalContext().getContentResolver(), ftagItem, fsyncFlags);
        NotepadLogger.writeLog("NSTagDBUtil", "success.");
    }

    /**
     * The argument is looked up as a guid.
     */
    public static ContentValues getTagByGuid(String tagId) {
        return DirtyTagStore.queryTagByGuid(DsmApp.getGlobalContext().getContentResolver(), tagId);
    }
}
