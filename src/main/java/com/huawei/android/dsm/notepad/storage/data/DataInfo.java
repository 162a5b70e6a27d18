/*
 * Gathers the content provider authority, the MIME types and the content URIs that the db helpers
 * pass to the resolver. Each helper addresses its table only through one of these URIs, so the
 * last path segment of the URI selects the table.
 */
package com.huawei.android.dsm.notepad.storage.data;

import android.net.Uri;

/**
 * 该类是StorageDB的各个数据表的定义类
 */
public class DataInfo {

    /**
     * The URIs below repeat this authority as a literal, so changing it here alone does not change
     * where the helpers' queries go.
     */
    public static final String AUTHORITY = "com.huawei.android.dsm.notepad.storage.provider";

    /**
     * 笔记内容资源类型
     */
    public static final String NOTEBOOK_CONTENT_TYPE = "vnd.android.cursor.dir/vnd.google.book";
    /**
     * The vnd.android.cursor.dir prefix is the Android convention for a type that denotes a set of
     * rows rather than a single row.
     */
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.dir/vnd.google.item";
    public static final String PAGE_CONTENT_TYPE = "vnd.android.cursor.dir/vnd.google.page";

    public static final String COMMON_NOTE_CONTENT_TYPE = "vnd.android.cursor.dir/vnd.google.commonnote";

    public static final String COMMON_RECORD_TYPE = "vnd.android.cursor.dir/vnd.google.record";

    public static final String COMMON_TOPIC_TYPE = "vnd.android.cursor.dir/vnd.google.topics";

    public static final String GPS_ADDRESS_TYPE = "vnd.android.cursor.dir/vnd.google.address";

    /**
     * 笔记内容URI
     */
    public static final Uri NOTEBOOK_CONTENT_URI = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/book");
    /**
     * CheckListItemDbHelper uses this URI for every item query, insert, update and delete.
     */
    public static final Uri ITEM_CONTENT_URI = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/item");
    public static final Uri PAGE_CONTENT_URI = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/page");

    /**
     * 记事本记录信息URI
     */
    public static final Uri COMMON_CONTENT_URI = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/common_note");

    public static final Uri RECORD_CONTENT_URI = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/records");

    public static final Uri GPS_CONTENT_URI = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/gps_address");

    public static final Uri TOPIC_CONTENT_URI = Uri.parse("content://com.huawei.android.dsm.notepad.storage.provider/topics");
}
