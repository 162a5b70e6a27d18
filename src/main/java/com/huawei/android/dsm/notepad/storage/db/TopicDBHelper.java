/*
 * Static helpers that store and look up topics (a name plus a millisecond timestamp) through a
 * ContentResolver on the topic content URI. Inserts and updates both stamp the row with the
 * current time, which queryTopics uses to list topics newest first, while the keyword search and
 * the id lookup sort by topic name. The two list queries map rows to TopicBean objects marked as
 * local and already in the database. Query failures are printed and turned into empty lists or -1
 * instead of being thrown.
 */
package com.huawei.android.dsm.notepad.storage.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.huawei.android.dsm.notepad.page.common.bean.TopicBean;
import com.huawei.android.dsm.notepad.storage.data.DataInfo;

import java.util.ArrayList;

public class TopicDBHelper {

    /**
     * Sort clauses passed straight to the provider as the query's sortOrder.
     */
    private static final String ORDER_BY_TIME_DESC = "time desc ";

    private static final String ORDER_BY_TOPIC_NAME_ASC = "topic asc ";

    /**
     * insert a topic into database
     * @param contentResolver content resolver
     * @param topicName topic
     */
    public static void insertTopic(ContentResolver contentResolver, String topicName) {
        // insert topic into database
        ContentValues values = new ContentValues();
        values.put("topic", topicName);
        // The timestamp is epoch milliseconds and drives the newest-first ordering in queryTopics.
        values.put("time", System.currentTimeMillis());
        // insert action
        contentResolver.insert(DataInfo.TOPIC_CONTENT_URI, values);
    }

    /**
     * find all topics in database
     * @param cr content resolver
     * @return topics
     */
    public static ArrayList<TopicBean> queryTopics(ContentResolver cr) {

        ArrayList<TopicBean> result = new ArrayList<TopicBean>();
        Cursor cursor = null;

        try {

            cursor = cr.query(DataInfo.TOPIC_CONTENT_URI, null, null, null, ORDER_BY_TIME_DESC); // query sort by time

            if (cursor == null) {
                return result;
            }

            if (cursor.moveToFirst()) {
                do {
                    TopicBean topicBean = new TopicBean();
                    topicBean.setTopic(cursor.getString(cursor.getColumnIndex("topic")));
                    topicBean.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                    topicBean.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                    // Every row read here is flagged as local and as already stored in the
                    // database.
                    topicBean.setLocal(true);
                    topicBean.setInDataBase(true);

                    result.add(topicBean);
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
                cursor = null;
            }
        }

        return result;
    }
    
    public static void updateTopic(ContentResolver contentResolver,String title,long id){
        ContentValues values = new ContentValues();
        values.put("topic", title);
        // Renaming also refreshes time, so the edited topic moves to the front of the newest-first
        // list from queryTopics.
        values.put("time", System.currentTimeMillis());
        String whereClause = "_id = ? ";
        String[] whereArgs = new String[] { String.valueOf(id) };
        int updateRows = contentResolver.update(DataInfo.TOPIC_CONTENT_URI, values, whereClause, whereArgs);
        // The count of changed rows is only logged; 0 means no topic had this id.
        Log.i("TopicDBHelper", "updateRows : " + updateRows);
    }

    public static ArrayList<TopicBean> queryTopicsWithLike(ContentResolver cr, String topicKeyWord) {

        ArrayList<TopicBean> result = new ArrayList<TopicBean>();
        Cursor cursor = null;
        String selection = "topic like ? ";
        // The keyword is bound as the whole LIKE pattern with no wildcards added, so callers must
        // include % or _ themselves for a partial match.
        String[] selectionArgs = new String[] { topicKeyWord };
        try {
            cursor = cr.query(DataInfo.TOPIC_CONTENT_URI, null, selection, selectionArgs, ORDER_BY_TOPIC_NAME_ASC);

            if (cursor == null) {
                return result;
            }

            if (cursor.moveToFirst()) {
                do {
                    TopicBean topicBean = new TopicBean();
                    topicBean.setTopic(cursor.getString(cursor.getColumnIndex("topic")));
                    topicBean.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                    topicBean.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                    topicBean.setLocal(true);
                    topicBean.setInDataBase(true);
                    result.add(topicBean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
                cursor = null;
            }
        }

        return result;
    }
    

    /**
     * Returns the _id of the first row whose topic equals the name, under name order; -1 when
     * nothing matches, no cursor is returned, or the query throws.
     */
    public static int queryTopicId(ContentResolver cr, String topicName) {

        int result = -1;
        Cursor cursor = null;
        String selection = "topic = ? ";
        String[] selectionArgs = new String[] { topicName };
        try {
            cursor = cr.query(DataInfo.TOPIC_CONTENT_URI, null, selection, selectionArgs, ORDER_BY_TOPIC_NAME_ASC);

            if (cursor == null) {
                return result;
            }

            if (cursor.moveToFirst()) {
                result = cursor.getInt(cursor.getColumnIndex("_id"));
                // Closing and nulling here means the finally block skips a second close.
                cursor.close();
                cursor = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
                cursor = null;
            }
        }

        return result;
    }
}
