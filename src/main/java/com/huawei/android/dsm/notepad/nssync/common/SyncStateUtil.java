/*
 * Reads, writes and resets the sync_state column of resource rows matched by guid, through the
 * application content resolver. Read and reset failures are logged rather than thrown, so callers
 * see state 0 or an unchanged row instead of an error.
 */
package com.huawei.android.dsm.notepad.nssync.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.resource.Resource;

public final class SyncStateUtil {
    /**
     * The argument is matched against the guid column, and only the first matching row is read.
     */
    public static int getSyncState(String uri) {
        // 0 is returned when the query throws, yields a null cursor or finds no row.
        int state = 0;
        Cursor cursor = null;
        try {
            cursor = DsmApp.getAppContext().getContentResolver().query(ProviderUris.resourceUri,
                    new String[]{"sync_state"}, "guid = ? ", new String[]{uri}, null);
            if (cursor != null && cursor.moveToFirst()) {
                state = cursor.getInt(0);
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            // Closing in finally releases the cursor on both the normal and the exception path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return state;
    }

    /**
     * A null resource is ignored. The row is written through insertResource with sync_state 2.
     */
    public static void updateSyncState(Resource aXItem) {
        if (aXItem != null) {
            ContentValues values = new ContentValues();
            NsContentValueUtil.putResourceValues(values, aXItem, false);
            // This version's Resource carries no server state, so each one waits for its download.
            values.put("sync_state", Integer.valueOf(2));
            ResourceDao.insertResource(DsmApp.getAppContext().getContentResolver(), values);
        }
    }

    public static void resetSyncState(String guid) {
        ContentValues values = new ContentValues();
        // Setting sync_state back to 0 matches the value getSyncState reports for an unknown guid.
        values.put("sync_state", Integer.valueOf(0));
        ContentResolver cr = DsmApp.getAppContext().getContentResolver();
        Uri uri = ProviderUris.resourceUri;
        String[] strArr = new String[]{guid};
        try {
            cr.update(uri, values, "guid = ? ", strArr);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }
}
