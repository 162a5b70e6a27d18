/*
 * Notebook table access through the notebook content URI. Books are inserted, deleted and updated
 * by _id, fetched singly, all at once or three at a time, counted, and searched by substring of
 * subject or description. Every read that returns rows funnels through getBookValue, which copies
 * sixteen named columns of the current row into a ContentValues. The shared projection lists those
 * same sixteen columns, so the two must change together; queries that pass a null projection rely
 * on the table containing them.
 */
package com.huawei.android.dsm.notepad.storage.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.huawei.android.dsm.notepad.storage.data.DBConstant;
import com.huawei.android.dsm.notepad.storage.data.DataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类实现从notebook表中获取笔记项和生成一个笔记项
 */
public class NoteBookDbHelper {
    /**
     * Log tag; its text differs from the class name.
     */
    private static final String TAG = "NoteBookDbAdapter";//TAG

    /**
     * Same ordering as DBConstant.DEFAULT_SORT_ORDER: highest _id first.
     */
    private static final String ORDER_BY_ID_DESC = "_id DESC";

    /**
     * Exactly the sixteen columns getBookValue reads; dropping one here makes getColumnIndex
     * return -1 for it in getAllBooks and getSpecizeBook.
     */
    private static final String[] projection = {
            DBConstant._ID,
            DBConstant.BUILD_TIME,
            DBConstant.MODIFY_TIME,
            DBConstant.NOTEBOOK_DESCRIPTION,
            DBConstant.NOTEBOOK_SUBJECT,
            DBConstant.NOTEBOOK_TYPE,
            DBConstant.NOTEBOOK_PWD,
            DBConstant.NOTEBOOK_COVER_PATH,
            DBConstant.NOTEBOOK_HAS_COVER_PATH,
            DBConstant.NOTEBOOK_STORE_PATH,
            DBConstant.NOTEBOOK_REMIND_VALIDATE,
            DBConstant.NOTEBOOK_REMIND_TIME_LONG,
            DBConstant.NOTEBOOK_REMIND_TIME_INTERVAL,
            DBConstant.NOTEBOOK_REMIND_PATTERN,
            DBConstant.NOTEBOOK_REMIND_PATTERN_ENUM,
            DBConstant.NOTEBOOK_BACKGROUND_COLOR
    };

    /**
     * 功能：增加笔记项
     *
     * @param values  笔记项数值组
     * @param resolve 对象解析器
     * @return 新笔记项ID，插入失败则为0
     */
    public static int addNoteBook(ContentValues values, ContentResolver resolve) {
        Log.i(TAG, "addNoteBook");
        // The returned URI ends in the new row id, which parseId extracts; the int cast drops the
        // upper bits of an id beyond the int range, and 0 means no URI came back.
        Uri uri = resolve.insert(DataInfo.NOTEBOOK_CONTENT_URI, values);
        if (uri != null) {
            return (int) ContentUris.parseId(uri);
        } else {
            return 0;
        }
    }

    /**
     * 功能：根据ID删除笔记项
     *
     * @param id      笔记项ID
     * @param resolve 对象解析器
     * @return 删除的行数
     */
    public static int deleteNoteBookById(int id, ContentResolver resolve) {
        Log.i(TAG, "deleteNoteBook");
        String[] selectionArgs = new String[]{String.valueOf(id)};
        String selection = "_id = ?";
        // Only the notebook row is removed; its checklist items live under the item URI and can be
        // removed through CheckListItemDbHelper.deleteCheckListItemsById.
        int result = resolve.delete(DataInfo.NOTEBOOK_CONTENT_URI, selection, selectionArgs);
        return result;
    }

    /**
     * 功能：获取笔记项所有数值
     *
     * @param resolver 对象解析器
     * @return 笔记项数值组
     */
    public static ArrayList<ContentValues> getAllBooks(ContentResolver resolver) {
        ArrayList<ContentValues> notebooks = new ArrayList<ContentValues>();
        Cursor cursor = null;
        try {
            // Books come back highest _id first, and an empty table gives an empty list.
            cursor = resolver.query(DataInfo.NOTEBOOK_CONTENT_URI, projection, null, null, NoteBookDbHelper.ORDER_BY_ID_DESC);
            if (cursor.moveToFirst()) {
                do {
                    ContentValues bookValues = getBookValue(cursor);

                    notebooks.add(bookValues);

                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return notebooks;
    }

    /**
     * @desc : 按修改时间倒序，从startPos起查询3个记事本
     */
    public static ArrayList<ContentValues> getSpecizeBook(ContentResolver contentResolver, int startPos) {
        ArrayList<ContentValues> result = new ArrayList<ContentValues>();
        Cursor cursor = null;
        try {
            // The LIMIT clause rides in the sort-order argument, so it takes effect only if the
            // provider places this string verbatim after ORDER BY. In "limit offset, 3" the first
            // number is the offset: startPos 6 skips the six most recently modified books and
            // returns the seventh to ninth, or fewer if the table ends sooner.
            String limit = " modify_time desc limit  " + startPos + " , 3";
            cursor = contentResolver.query(DataInfo.NOTEBOOK_CONTENT_URI, projection, null, null, limit);
            if (cursor.moveToFirst()) {
                do {
                    ContentValues bookValues = getBookValue(cursor);
                    result.add(bookValues);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 功能：获取笔记项数量
     *
     * @param resolver 对象处理器
     * @return 笔记项数量
     */
    public static int getCount(ContentResolver resolver) {
        Cursor cursor = null;
        // Projecting only _id keeps the counting query narrow; the result is the number of rows in
        // the cursor.
        String[] projections = {DBConstant._ID};
        try {
            cursor = resolver.query(DataInfo.NOTEBOOK_CONTENT_URI, projections, null, null, null);
            // The count is taken before the finally block closes the cursor.
            return cursor.getCount();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 功能：根据笔记项ID获取笔记项
     *
     * @param id       笔记项ID
     * @param resolver 对象处理器
     * @return 笔记项获取成功，笔记项获取失败则为null
     */
    public static ContentValues getNoteBookById(int id, ContentResolver resolver) {
        Cursor cursor = null;
        String select = DBConstant._ID + " = ? ";
        String[] selectionArgs = new String[]{String.valueOf(id)};
        try {
            // A null projection returns every column, which covers all those getBookValue reads; a
            // missing id or a null cursor gives null.
            cursor = resolver.query(DataInfo.NOTEBOOK_CONTENT_URI, null, select, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return getBookValue(cursor);
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The cursor must sit on a row. The build, modify and remind times are read as long, the cover
     * flag, remind flag, pattern enum and colour as int, and the rest as strings, and each keeps
     * that type in the ContentValues.
     */
    private static ContentValues getBookValue(Cursor cursor) {
        ContentValues bookValues = new ContentValues();
        int id = cursor.getInt(cursor.getColumnIndex(DBConstant._ID));
        long buildTime = cursor.getLong(cursor.getColumnIndex(DBConstant.BUILD_TIME));
        long modifyTime = cursor.getLong(cursor.getColumnIndex(DBConstant.MODIFY_TIME));
        String description = cursor.getString(cursor.getColumnIndex(DBConstant.NOTEBOOK_DESCRIPTION));
        String subject = cursor.getString(cursor.getColumnIndex(DBConstant.NOTEBOOK_SUBJECT));
        String type = cursor.getString(cursor.getColumnIndex(DBConstant.NOTEBOOK_TYPE));
        String password = cursor.getString(cursor.getColumnIndex(DBConstant.NOTEBOOK_PWD));
        String coverPath = cursor.getString(cursor.getColumnIndex(DBConstant.NOTEBOOK_COVER_PATH));
        int hasbookPath = cursor.getInt(cursor.getColumnIndex(DBConstant.NOTEBOOK_HAS_COVER_PATH));
        String storePath = cursor.getString(cursor.getColumnIndex(DBConstant.NOTEBOOK_STORE_PATH));
        int remindvalidate = cursor.getInt(cursor.getColumnIndex(DBConstant.NOTEBOOK_REMIND_VALIDATE));
        long remindtimelong = cursor.getLong(cursor.getColumnIndex(DBConstant.NOTEBOOK_REMIND_TIME_LONG));
        String remindtimeinterval = cursor.getString(cursor.getColumnIndex(DBConstant.NOTEBOOK_REMIND_TIME_INTERVAL));
        String remindpattern = cursor.getString(cursor.getColumnIndex(DBConstant.NOTEBOOK_REMIND_PATTERN));
        int bookRemindPatternEnum = cursor.getInt(cursor.getColumnIndex(DBConstant.NOTEBOOK_REMIND_PATTERN_ENUM));
        int nColor = cursor.getInt(cursor.getColumnIndex(DBConstant.NOTEBOOK_BACKGROUND_COLOR));

        bookValues.put(DBConstant._ID, id);
        bookValues.put(DBConstant.BUILD_TIME, buildTime);
        bookValues.put(DBConstant.MODIFY_TIME, modifyTime);
        bookValues.put(DBConstant.NOTEBOOK_DESCRIPTION, description);
        bookValues.put(DBConstant.NOTEBOOK_SUBJECT, subject);
        bookValues.put(DBConstant.NOTEBOOK_TYPE, type);
        bookValues.put(DBConstant.NOTEBOOK_PWD, password);
        bookValues.put(DBConstant.NOTEBOOK_COVER_PATH, coverPath);
        bookValues.put(DBConstant.NOTEBOOK_HAS_COVER_PATH, hasbookPath);
        bookValues.put(DBConstant.NOTEBOOK_STORE_PATH, storePath);
        bookValues.put(DBConstant.NOTEBOOK_REMIND_VALIDATE, remindvalidate);
        bookValues.put(DBConstant.NOTEBOOK_REMIND_TIME_LONG, remindtimelong);
        bookValues.put(DBConstant.NOTEBOOK_REMIND_TIME_INTERVAL, remindtimeinterval);
        bookValues.put(DBConstant.NOTEBOOK_REMIND_PATTERN, remindpattern);
        bookValues.put(DBConstant.NOTEBOOK_REMIND_PATTERN_ENUM, bookRemindPatternEnum);
        bookValues.put(DBConstant.NOTEBOOK_BACKGROUND_COLOR, nColor);
        return bookValues;
    }

    /**
     * 功能：根据ID更新笔记项
     *
     * @param values   数值组
     * @param id       ID是指笔记项ID
     * @param resolver 对象处理器
     * @return 更新的行数
     */
    public static int updateNoteBookById(ContentValues values, int id, ContentResolver resolver) {
        String clause = DBConstant._ID + " = ?";
        String[] args = new String[]{String.valueOf(id)};
        // Returns the number of rows updated, 0 when the id does not exist.
        int result = resolver.update(DataInfo.NOTEBOOK_CONTENT_URI, values, clause, args);
        return result;
    }

    /**
     * 根据 subject 查询笔记
     *
     * @param subject          主标题
     * @param contentResolver  对象处理器
     * @return List<ContentValues>
     */
    public static List<ContentValues> findBySubject(String subject, ContentResolver contentResolver) {
        List<ContentValues> ContentValueslist = new ArrayList<ContentValues>();
        String selection = DBConstant.NOTEBOOK_SUBJECT + " like ?";
        // Substring match, so "trip" matches the subject "Summer trip"; a % or _ in the term acts
        // as a wildcard, and a null term becomes the text "null".
        String[] selectionArgs = new String[]{"%" + subject + "%"};
        Cursor cursor = contentResolver.query(DataInfo.NOTEBOOK_CONTENT_URI, null, selection, selectionArgs, null);
        // A null cursor gives null, while a query with no matches gives an empty list.
        if (cursor == null) {
            return null;
        }

        if (cursor.moveToFirst()) {
            do {
                ContentValues subjectContentValues = getBookValue(cursor);
                ContentValueslist.add(subjectContentValues);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ContentValueslist;
    }

    /**
     * 根据 description 查询笔记
     *
     * @param description       描述
     * @param contentResolver  对象处理器
     * @return List<ContentValues>
     */
    public static List<ContentValues> findByDescription(String description, ContentResolver contentResolver) {
        List<ContentValues> ContentValueslist = new ArrayList<ContentValues>();
        String selection = DBConstant.NOTEBOOK_DESCRIPTION + " like ?";
        // Same pattern as findBySubject, applied to the description column.
        String[] selectionArgs = new String[]{"%" + description + "%"};
        Cursor cursor = contentResolver.query(DataInfo.NOTEBOOK_CONTENT_URI, null, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }

        if (cursor.moveToFirst()) {
            do {
                ContentValues descriptionContentValues = getBookValue(cursor);
                ContentValueslist.add(descriptionContentValues);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ContentValueslist;
    }

    /**
     * 根据 subject and description 查询笔记
     *
     * @param keyword           关键字
     * @param contentResolver   对象处理器
     * @return List<ContentValues>
     */
    public static List<ContentValues> findBySubjectAndDescription(String keyword, ContentResolver contentResolver) {
        List<ContentValues> ContentValueslist = new ArrayList<ContentValues>();
        // The keyword is bound to both placeholders, so a book matches when either column contains
        // it, and it is returned once because each row appears once in the cursor.
        String selection = DBConstant.NOTEBOOK_SUBJECT + " like ? or " + DBConstant.NOTEBOOK_DESCRIPTION + " like ?";
        String[] selectionArgs = new String[]{"%" + keyword + "%", "%" + keyword + "%"};
        Cursor cursor = contentResolver.query(DataInfo.NOTEBOOK_CONTENT_URI, null, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }

        if (cursor.moveToFirst()) {
            do {
                ContentValues subjectContentValues = getBookValue(cursor);
                ContentValueslist.add(subjectContentValues);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ContentValueslist;
    }

    /**
     * 判断笔记是否有封面图
     *
     * @param bookId           笔记id
     * @param contentResolver  对象处理器
     * @return boolean 是否有封面
     */
    public static boolean isBookHasCoverPath(int bookId, ContentResolver contentResolver) {
        Cursor cursor = null;
        // This local projection shadows the class-wide one and asks for the cover flag alone.
        String[] projection = new String[]{
                DBConstant.NOTEBOOK_HAS_COVER_PATH

        };
        String selection = DBConstant._ID + " = ? ";
        String[] selectionArgs = new String[]{String.valueOf(bookId)};
        try {
            cursor = contentResolver.query(DataInfo.NOTEBOOK_CONTENT_URI, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int hasbookPath = cursor.getInt(cursor.getColumnIndex(DBConstant.NOTEBOOK_HAS_COVER_PATH));
                // Only the value 1 counts as having a cover; 0, any other value, a missing book or
                // a null cursor all return false.
                if (1 == hasbookPath) {
                    return true;
                }
            }
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
