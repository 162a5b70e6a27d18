/*
 * Holds one content URI per table of a single provider authority, each built once when the class
 * loads. The storage helpers pass these URIs to ContentResolver to pick the table an insert,
 * query, update or delete acts on. Every URI differs only in its final path segment.
 */
package com.huawei.android.dsm.notepad.storage.uri;

import android.net.Uri;

public final class ProviderUris {
    /**
     * Declared final without an initializer, so the static block below must assign each field
     * exactly once.
     */
    public static final Uri bookUri;
    public static final Uri commonNoteUri;
    public static final Uri expungedItemsUri;
    public static final Uri folderUri;
    public static final Uri gpsAddressUri;
    public static final Uri itemUri;
    public static final Uri labelBookUri;
    public static final Uri labelUri;
    public static final Uri pageUri;
    public static final Uri rawSqlUri;
    public static final Uri recordsUri;
    public static final Uri resourceSyncUri;
    public static final Uri resourceUri;
    public static final Uri savedSearchUri;
    public static final Uri searchHistoryUri;
    public static final Uri syncInfoUri;
    public static final Uri syncStateUri;
    public static final Uri topicsUri;

    static {
        // None of these assignments reads another field, so their order has no effect.
        searchHistoryUri = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/search_history");
        bookUri = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/book");
        // The checklist item helpers query, insert, update and delete through this URI, and parse
        // new row ids from URIs the provider returns for it.
        itemUri = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/item");
        pageUri = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/page");
        // CommonDbHelper uses this URI for every note read and write, selecting rows by bookid.
        commonNoteUri = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/common_note");
        recordsUri = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/records");
        gpsAddressUri = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/gps_address");
        topicsUri = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/topics");
        labelUri = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/label");
        folderUri = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/folder");
        rawSqlUri = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/raw_sql");
        labelBookUri = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/label_book");
        syncStateUri = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/sync_state");
        resourceUri = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/resource");
        resourceSyncUri = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/resource_sync");
        savedSearchUri = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/saved_search");
        // Holds the sync records that the note and item helpers update through SyncInfoDao.
        syncInfoUri = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/sync_info");
        expungedItemsUri = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/expunged_items");
    }
}
