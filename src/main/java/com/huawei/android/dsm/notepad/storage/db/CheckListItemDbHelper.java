/*
 * Static wrappers that read and write checklist items through the item content URI. Each method
 * builds a parameterised "column = ?" selection from an int id. Every read goes through
 * getItemValue, which copies one cursor row into a ContentValues keyed by the DBConstant names.
 * Items belong to a notebook through notebook_id, so lookups and deletions work either on one
 * item's _id or on every item of a notebook.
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

/**
 * @desc : db方法工具类
 */
public class CheckListItemDbHelper {
    private static final String TAG = "CheckListItemDbHelper";//TAG

    /**
     * @desc : 修改事项数据表
     */
    public static void updateCheckListItemById(ContentValues item, int id,
                                               ContentResolver resolver) {
        Log.i(TAG, "updateCheckListItemById");
        // The id is bound as a string argument rather than concatenated into the clause; the row
        // count that update returns is dropped, so a missing id goes unnoticed by the caller.
        String clause = DBConstant._ID + " = ?";
        String[] args = new String[]{String.valueOf(id)};
        resolver.update(DataInfo.ITEM_CONTENT_URI, item, clause, args);
    }

    /**
     * @desc : 根据id删除事项
     */
    public static int deleteCheckListItemById(int id, ContentResolver resolver) {
        Log.i(TAG, "deleteCheckListItem");
        String[] selectionArgs = {String.valueOf(id)};

        // "_id" here is the same column as DBConstant._ID.
        String selection = "_id = ?";
        // Returns the number of rows removed, 0 when no item has that id.
        int result = resolver.delete(DataInfo.ITEM_CONTENT_URI, selection, selectionArgs);
        return result;
    }

    /**
     * @param cr 内容解析器
     * @desc : 根据notebook id 获取item值
     */
    public static ArrayList<ContentValues> getAllCheckListItemsById(int id, ContentResolver cr) {
        Log.i(TAG, "getAllCheckListItemsById");
        Cursor cursor = null;
        ArrayList<ContentValues> itemlist = new ArrayList<ContentValues>();
        String selection = DBConstant.NOTEBOOK_ID + " = ?";
        // Ascending by priority, with ties kept in creation order by build time.
        String orderBy = "priority," + DBConstant.BUILD_TIME;
        String[] selectionArg = new String[]{Integer.toString(id)};
        try {
            cursor = cr.query(DataInfo.ITEM_CONTENT_URI, null, selection, selectionArg, orderBy);
            // A null cursor or no matching rows both yield an empty list, never null.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentValues itemContentValues = getItemValue(cursor);
                    itemlist.add(itemContentValues);
                } while (cursor.moveToNext());
            }
        } finally {
            // The finally block closes the cursor even when reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return itemlist;
    }

    /**
     * @desc : 根据笔记本id删除其所有事项
     */
    public static int deleteCheckListItemsById(int notebookId,
                                               ContentResolver contentResolver) {
        Log.i(TAG, "deleteCheckListItemsById");
        String selection = DBConstant.NOTEBOOK_ID + " = ?";
        String[] selectionArgs = new String[]{Integer.toString(notebookId)};
        // Returns how many items of the notebook were removed, 0 for a notebook with none.
        int noteBookItemNum = contentResolver.delete(DataInfo.ITEM_CONTENT_URI, selection, selectionArgs);
        return noteBookItemNum;
    }

    /**
     * @param: Cursor
     * @desc : 从游标当前行读取事项数值
     */
    private static ContentValues getItemValue(Cursor cursor){
        // The cursor must be positioned on a row that carries all six columns, which holds because
        // callers query with a null projection; a missing column would make getColumnIndex return
        // -1.
        ContentValues result = new ContentValues();
        int id = cursor.getInt(cursor.getColumnIndex(DBConstant._ID));
        Long buildTime = cursor.getLong(cursor.getColumnIndex(DBConstant.BUILD_TIME));
        String content = cursor.getString(cursor.getColumnIndex(DBConstant.ITEM_CONTENT));
        String priority = cursor.getString(cursor.getColumnIndex(DBConstant.ITEM_PRIORITY));
        int complete = cursor.getInt(cursor.getColumnIndex(DBConstant.ITEM_ISCOMPLETE));
        String noteBookID = cursor.getString(cursor.getColumnIndex(DBConstant.NOTEBOOK_ID));
        // The id is stored as its decimal string, for example 12 becomes "12", while iscomplete
        // stays an Integer and notebook_id and priority are strings, so callers see mixed value
        // types under these keys.
        result.put(DBConstant._ID, String.valueOf(id));
        result.put(DBConstant.BUILD_TIME, buildTime);
        result.put(DBConstant.ITEM_CONTENT, content);
        result.put(DBConstant.ITEM_PRIORITY, priority);
        result.put(DBConstant.ITEM_ISCOMPLETE, complete);
        result.put(DBConstant.NOTEBOOK_ID, noteBookID);
        return result;
    }

    /**
     * @param cr 对象resolver
     * @desc : 根据Id获取事项值
     */
    public static ContentValues getCheckListItemById(int id, ContentResolver cr) {
        // Starts empty so that a missing id returns an empty ContentValues rather than null.
        ContentValues result = new ContentValues();
        String clause = DBConstant._ID + " = ? ";
        String[] args = new String[]{String.valueOf(id)};
        Cursor cursor = cr.query(DataInfo.ITEM_CONTENT_URI, null, clause, args, null);
        // Only the first matching row is read.
        if (cursor != null && cursor.moveToFirst()) {
            result = getItemValue(cursor);
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * @param: ContentResolver
     * @desc : 增加事项到数据库项目组
     */
    public static int addCheckListItem(ContentValues item, ContentResolver cr) {
        Log.i(TAG, "addCheckListItem");
        Uri uri = cr.insert(DataInfo.ITEM_CONTENT_URI, item);
        // insert returns the new row's URI, whose last segment parseId turns into the id; 0 means
        // the insert gave no URI. The int cast keeps only the low 32 bits of the long id.
        if (uri != null) {
            return (int) ContentUris.parseId(uri);
        } else {
            return 0;
        }
    }

    /**
     * @desc : 根据notebook id 获取所有事项的内容文本
     */
    public static ArrayList<String> getAllChecklistItemContentById(int id, ContentResolver cr) {
        ArrayList<String> itemlist = new ArrayList<String>();
        // Reuses the ordered query, so the texts follow priority then build time; an item whose
        // content is null adds a null entry.
        ArrayList<ContentValues> tempitemlist = getAllCheckListItemsById(id, cr);
        for (ContentValues itemValues : tempitemlist) {
            itemlist.add(itemValues.getAsString(DBConstant.ITEM_CONTENT));
        }
        return itemlist;
    }
}
