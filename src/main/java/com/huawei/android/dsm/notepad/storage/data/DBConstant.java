/*
 * Column-name strings shared by the storage helpers when they build selections, projections and
 * ContentValues keys. The class extends BaseColumns so that _ID is available beside these names.
 * One class holds the names for several tables, so the same string can appear under more than one
 * constant.
 */
package com.huawei.android.dsm.notepad.storage.data;

import android.provider.BaseColumns;

public class DBConstant implements BaseColumns {

    /**
     * Sorts by _id, highest first; NoteBookDbHelper keeps its own equal string for listing
     * notebooks.
     */
    public static final String DEFAULT_SORT_ORDER = BaseColumns._ID + " DESC";

    /**
     * Column that links a checklist item row to its notebook; CheckListItemDbHelper filters and
     * deletes items by it.
     */
    public static final String NOTEBOOK_ID = "notebook_id";
    public static final String BUILD_TIME = "build_time";
    public static final String MODIFY_TIME = "modify_time";
    public static final String NOTEBOOK_DESCRIPTION = "description";
    public static final String NOTEBOOK_SUBJECT = "subject";
    public static final String NOTEBOOK_TYPE = "type";
    public static final String NOTEBOOK_PWD = "password";
    public static final String NOTEBOOK_COVER_PATH = "cover_path";
    /**
     * Read back as an int; NoteBookDbHelper.isBookHasCoverPath treats only the value 1 as having a
     * cover.
     */
    public static final String NOTEBOOK_HAS_COVER_PATH = "has_cover_path";
    public static final String NOTEBOOK_STORE_PATH = "store_path";
    public static final String NOTEBOOK_REMIND_VALIDATE = "remind_validate";
    public static final String NOTEBOOK_REMIND_TIME_LONG = "remind_time_long";
    public static final String NOTEBOOK_REMIND_TIME_INTERVAL = "remind_time_interval";
    public static final String NOTEBOOK_REMIND_PATTERN = "remind_pattern";
    public static final String NOTEBOOK_REMIND_PATTERN_ENUM = "remind_pattern_enum";
    public static final String NOTEBOOK_BACKGROUND_COLOR = "background_color";
    public static final String XML_PATH = "xml_path";
    public static final String COMMON_NOTE_CONTENT = "content";
    public static final String COMMON_NOTE_PATH = "path";
    public static final String COMMON_BG_IMG = "bgImg";

    /**
     * 标题
     */
    public static final String COMMON_NOTE_TITLE = "title";

    /**
     * 图片路径
     */
    public static final String COMMON_NOTE_IMAGE_PATH = "image_path";

    /**
     * GPS
     */
    public static final String COMMON_NOTE_GPS = "gps";

    /**
     * 各事项
     */
    public static final String ITEM_CONTENT = "content";
    /**
     * Together with build_time this column orders a notebook's items when CheckListItemDbHelper
     * lists them.
     */
    public static final String ITEM_PRIORITY = "priority";
    public static final String ITEM_ISCOMPLETE = "iscomplete";

    public static final String NOTEBOOK_REMIND_DATE = "remind_date";
    public static final String NOTEBOOK_REMIND_TIME = "remind_time";
    /**
     * Key by which CommonDbHelper finds, updates and deletes a common note, instead of its _id.
     */
    public static final String COMMON_NOTE_BOOK_ID = "bookid";

    public static final String FIRST_PICTURE_PATH = "first_picture_path";

    /**
     * 声音笔记
     */
    public static final String RECORDS_NAME = "name";
    /**
     * Same "path" string as COMMON_NOTE_PATH, and ITEM_CONTENT repeats COMMON_NOTE_CONTENT; each
     * constant applies to its own table's queries.
     */
    public static final String RECORDS_PATH = "path";
    public static final String RECORDS_TIME_LENGTH = "timeLength";
    public static final String RECORDS_DATE = "recordDate";

    public static final String BG_PATH = "bg_path";

    /**
     * topic
     */
    public static final String TOPICS_NAME = "topic";
    public static final String TOPICS_TIME = "time";

    public static final String TEXT_CONTENT = "text_content";

    public static final String NUMBER = "number";
}
