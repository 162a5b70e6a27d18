/*
 * Stores and reads topic strings under ProviderUris.topicsUri. Inserts and updates stamp each row
 * with the current time in milliseconds. Lookups return either TopicInfo objects sorted ascending
 * by topic text, marked read and checked, or a single row id. Every query closes its cursor in
 * finally, and every exception is logged and swallowed, so failures show up as empty lists or -1.
 */
package com.huawei.android.dsm.notepad.storage.book;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.huawei.android.dsm.notepad.page.common.bean.TopicInfo;
import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.util.ArrayList;
import java.util.List;

public final class TopicDao {

    public static void insertTopic(final ContentResolver contentResolver, final String topic) {
        final ContentValues values = new ContentValues();
        values.put("topic", topic);
        // The time column holds the write moment from System.currentTimeMillis and is refreshed
        // again on every update.
        values.put("time", System.currentTimeMillis());
        try {
            contentResolver.insert(ProviderUris.topicsUri, values);
        } catch (Exception ex) {
            NotepadLogger.logException("DB Insert", ex);
        }
    }

    /**
     * Replaces the topic text of the row with this _id and refreshes its time. An id with no row
     * changes nothing.
     */
    public static void updateTopicById(final ContentResolver contentResolver,
            final String topic, final long id) {
        final ContentValues values = new ContentValues();
        values.put("topic", topic);
        values.put("time", System.currentTimeMillis());
        final String selection = "_id = ? ";
        final String[] selectionArgs = {String.valueOf(id)};
        try {
            contentResolver.update(ProviderUris.topicsUri, values,
                    selection, selectionArgs);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }

    public static List queryTopicsByPrefix(final ContentResolver contentResolver,
            final String prefix) {
        final List results = new ArrayList();
        // The LIKE pattern declares backslash as its escape character, so escaped characters in
        // the prefix match literally.
        String selection = "topic like ? escape '\\' ";
        // Backslashes are doubled first so that the escapes added for % and _ are not escaped
        // again. For example, prefix a_1% becomes a\_1\% plus a trailing %, matching topics that
        // start with the literal a_1%. A null prefix becomes the text null% through
        // String.valueOf.
        String[] selectionArgs = {String.valueOf(prefix).replace("\\", "\\\\")
                .replace("%", "\\%").replace("_", "\\_") + "%"};
        Cursor cursor = null;
        try {
            cursor =
                    contentResolver.query(ProviderUris.topicsUri, null,
                            selection,
                            selectionArgs, "topic asc ");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    final TopicInfo info = new TopicInfo();
                    info.setName(cursor.getString(cursor
                            .getColumnIndex("topic")));
                    info.setUpdateTime(cursor.getLong(cursor
                            .getColumnIndex("time")));
                    info.setTopicId(cursor.getLong(cursor
                            .getColumnIndex("_id")));
                    info.markRead();
                    info.setChecked(true);
                    results.add(info);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            NotepadLogger.logException(null, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return results;
    }

    /**
     * Returns the _id, read as an int, of the first row whose topic equals the argument exactly.
     * It returns -1 when nothing matches or the query throws.
     */
    public static int queryTopicId(final ContentResolver contentResolver, final String topic) {
        int id = -1;
        final String selection = "topic = ? ";
        final String[] selectionArgs = {topic};
        Cursor cursor = null;
        try {
            cursor =
                    contentResolver.query(ProviderUris.topicsUri, null, selection,
                            selectionArgs, "topic asc ");
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getInt(cursor.getColumnIndex("_id"));
                cursor.close();
            }
        } catch (Exception ex) {
            NotepadLogger.logException(null, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return id;
    }

    /**
     * Builds the same TopicInfo objects as the prefix query, but for every row, with no filter.
     */
    public static List queryAllTopics(final ContentResolver contentResolver) {
        final List result = new ArrayList();
        Cursor cursor = null;
        try {
            cursor =
                    contentResolver.query(ProviderUris.topicsUri, null, null,
                            null,
                            "topic asc ");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    final TopicInfo info = new TopicInfo();
                    info.setName(cursor.getString(cursor
                            .getColumnIndex("topic")));
                    info.setUpdateTime(cursor.getLong(cursor
                            .getColumnIndex("time")));
                    info.setTopicId(cursor.getLong(cursor
                            .getColumnIndex("_id")));
                    info.markRead();
                    info.setChecked(true);
                    result.add(info);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            NotepadLogger.logException(null, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
