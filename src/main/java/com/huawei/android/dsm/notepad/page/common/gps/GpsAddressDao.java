/*
 * Reads and writes saved place records (title, address, coordinates, distance and owning book id)
 * through the ContentResolver. It uses either the gps-address provider URI or raw SQL passed to
 * the raw-SQL URI, which joins against the book and sync-info tables. The AndNotify writers and
 * the batch insert also refresh the type-1 sync-info entry for the affected book through
 * SyncInfoDao. Rows from the batch insert carry bookId 0, updateByBookId accepts 0, and
 * deleteInvalidAddresses removes rows whose bookId is 0 or null. Provider errors are caught and
 * logged inside each method, so callers get null, empty or partial results instead of exceptions.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * GPS地址信息数据库操作
 * 
 */
public final class GpsAddressDao {

    /**
     * 插入地址信息
     * 
     * @param data 地址信息
     * @param resolver ContentResolver
     * @return 插入地址对应的uri
     */
    public static Uri insertAddress(ContentValues data, ContentResolver resolver) {
        // Null data returns null without touching the provider, and a failed insert is logged and
        // also gives null, so null alone does not tell the two cases apart.
        Uri result = null;
        if (null != data) {
            try {
                result = resolver.insert(ProviderUris.gpsAddressUri, data);
            } catch (Exception e) {
                NotepadLogger.logException("DB Insert", e);
            }
        }
        return result;
    }

    /**
     * 查询全部地址信息
     * 
     * @param resolver ContentResolver
     * @return 全部地址信息
     */
    public static List queryAllAddresses(ContentResolver resolver) {
        // All rows come back with no bookId or sync-state filter, unlike queryActiveAddresses. The
        // list is never null and may be empty, and rows read before an exception stay in it.
        List list = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ProviderUris.gpsAddressUri, null, null, null, null);
            if (null != cursor && true == cursor.moveToFirst()) {
                do {
                    PlaceItem item = new PlaceItem();
                    // The column names read here, including "Latitude" and "mLongitude", must
                    // match the keys written by insertAddresses and findByBookId.
                    item.setBookId(cursor.getInt(cursor.getColumnIndex("bookId")));
                    item.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    item.setLatitude(cursor.getDouble(cursor
                            .getColumnIndex("Latitude")));
                    item.setLongitude(cursor.getDouble(cursor
                            .getColumnIndex("mLongitude")));
                    item.setDistance(cursor.getFloat(cursor
                            .getColumnIndex("distance")));
                    list.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return list;

    }

    /**
     * 根据BookId删除地址信息
     * 
     * @param resolver ContentResolver
     * @param bookId Id of closed book;
     */
    public static void deleteByBookId(ContentResolver resolver, long bookId) {
        try {
            // The id is a long concatenated into the selection, so it can only contribute digits
            // and a minus sign. Unlike the AndNotify methods, no sync-info entry is touched.
            resolver.delete(ProviderUris.gpsAddressUri, "bookId = " + bookId,
                    null);
        } catch (Exception e) {
            NotepadLogger.logException("DB Delete", e);
        }
    }

    /**
     * 根据BookId更新地址信息
     * 
     * @param data 地址信息
     * @param resolver ContentResolver
     * @param bookId Id of Book
     */
    public static void updateByBookId(ContentValues data, ContentResolver resolver, Integer bookId) {
        // Null or negative ids are ignored, but 0 passes, so this can update the rows that
        // insertAddresses writes with bookId 0. Every matching row receives the same values.
        if (null == bookId || bookId < 0) {
            return;
        }
        String[] args = new String[] {
            bookId.toString()
        };
        if (null != data) {
            try {
                resolver.update(ProviderUris.gpsAddressUri, data, "bookId = ?",
                        args);
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            }
        }
    }

    /**
     * 地址查询任务类中,向数据库添加自动保存的地址;
     * 
     * @param list 地址信息list
     * @param resolver ContentResolver
     */
    public static synchronized void insertAddresses(List list, ContentResolver resolver) {
        // The list must be non-null, because its iterator is created outside the try, and each
        // element must be a PlaceItem or the cast throws. The method is synchronized on
        // GpsAddressDao.class like deleteInvalidAddresses, so a batch insert and the removal of
        // bookId-0 rows never interleave.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            PlaceItem p = (PlaceItem)it.next();
            ContentValues data = new ContentValues();
            data.put("title", p.getTitle());
            data.put("address", p.getAddress());
            data.put("Latitude", p.getLatitude());
            data.put("mLongitude", p.getLongitude());
            data.put("distance", p.getDistance());
            // Every batch row is stored with bookId 0, and the sync-info entry for id 0 with type
            // 1 is refreshed once per row.
            data.put("bookId", 0);
            // A failing row is logged and skipped, and the remaining rows are still inserted.
            try {
                resolver.insert(ProviderUris.gpsAddressUri, data);
                SyncInfoDao.updateSyncInfo(0l, 1,
                        null, resolver);
            } catch (Exception e) {
                NotepadLogger.logException("DB Insert", e);
            }
        }
    }

    /**
     * 插入地址信息并更新对应的SYNC_INFO表
     * 
     * @param data 地址信息
     * @param resolver ContentResolver
     * @return 此次插入的地址uri
     */
    public static Uri insertAddressAndNotify(ContentValues data, ContentResolver resolver) {
        Uri result = null;
        if (null != data) {
            try {
                result = resolver.insert(ProviderUris.gpsAddressUri, data);
                // Sync info is updated after insert returns, even when it returns a null uri, but
                // is skipped when insert throws. The book id is read back from data under
                // "bookId".
                SyncInfoDao.updateSyncInfo(data.getAsInteger("bookId"),
                        1, null, resolver);
            } catch (Exception e) {
                NotepadLogger.logException("DB Insert", e);
            }
        }
        return result;
    }

    /**
     * 根据经纬度来查询对应的地址信息
     * 
     * @param resolver ContentResolver
     * @return 按经纬度查询的地址结果
     */
    public static Map queryGroupedByLocation(ContentResolver resolver) {
        Map map = new TreeMap();
        Cursor cursor = null;
        try {
            // The SQL is passed as the selection of the raw-SQL URI. It keeps only addresses whose
            // book exists and whose sync-info entry has type 1 and active 1, and it adds the
            // book's subject column.
            cursor = resolver.query(ProviderUris.rawSqlUri, null,
                    " select G.* , B.subject from  GPS_ADDRESS AS G join BOOK AS B ,SYNC_INFO AS S  on G.bookid = B._id and B._id = S.ref_id and S.type = 1 and S.active = 1 ",
                    null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    PlaceItem item = new PlaceItem();
                    double lat =
                            cursor.getDouble(cursor
                                    .getColumnIndex("Latitude"));
                    double lng =
                            cursor.getDouble(cursor
                                    .getColumnIndex("mLongitude"));
                    // Rows are grouped under a LatLngKey built from the stored coordinates, so
                    // places at equal coordinates share one list. The TreeMap orders groups by how
                    // LatLngKey compares.
                    LatLngKey key = new LatLngKey(lat, lng);

                    item.setBookId(cursor.getInt(cursor.getColumnIndex("bookId")));
                    item.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    // The title comes from the book's subject, not the stored title column.
                    item.setTitle(cursor.getString(cursor.getColumnIndex("subject")));
                    item.setDistance(cursor.getFloat(cursor
                            .getColumnIndex("distance")));
                    item.setLatitude(lat);
                    item.setLongitude(lng);

                    List l = (List)map.get(key);
                    if (null == l) {
                        l = new ArrayList();
                        map.put(key, l);
                    }
                    l.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Only the message is logged, and groups built before the error are still returned.
            NotepadLogger.writeLog("Exception", e.getMessage());

        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        // An empty result is reported as null, unlike the list queries, which return an empty
        // list, so callers must check for null.
        if (map.isEmpty()) {
            return null;
        }
        return map;

    }

    /**
     * 根据BookId更新地址
     * 
     * @param data 地址信息
     * @param resolver ContentResolver
     * @param bookId BookId
     */
    public static void updateByBookIdAndNotify(ContentValues data, ContentResolver resolver,
            Integer bookId) {
        // As in updateByBookId, null or negative ids do nothing. The sync-info entry for bookId is
        // refreshed only when update does not throw.
        if (null == bookId || bookId < 0) {
            return;
        }
        String[] args = new String[] {
            bookId.toString()
        };
        if (null != data) {
            try {
                resolver.update(ProviderUris.gpsAddressUri, data, "bookId"
                        + " = ?",
                        args);
                SyncInfoDao.updateSyncInfo(bookId, 1, null, resolver);
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
            }
        }
    }

    /**
     * 查询所有有效地址
     * 
     * @param resolver ContentResolver
     * @return 所有有效地址
     */
    public static List queryActiveAddresses(ContentResolver resolver) {
        List list = new ArrayList();
        Cursor cursor = null;
        try {
            // Although written as a LEFT JOIN, the WHERE S.ACTIVE = 1 drops addresses with no
            // matching sync-info entry, so only those whose type-1 entry is active are returned.
            // No BOOK row is required, and the stored title is used.
            cursor =
                    resolver.query(
                            ProviderUris.rawSqlUri,
                            null,
                            "SELECT G.* FROM GPS_ADDRESS AS G LEFT JOIN SYNC_INFO AS S ON G.BOOKID = S.REF_ID AND S.TYPE = 1 WHERE S.ACTIVE = 1",
                            null, null);
            if (null != cursor && true == cursor.moveToFirst()) {
                do {
                    PlaceItem item = new PlaceItem();
                    item.setBookId(cursor.getInt(cursor.getColumnIndex("bookId")));
                    item.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    item.setLatitude(cursor.getDouble(cursor
                            .getColumnIndex("Latitude")));
                    item.setLongitude(cursor.getDouble(cursor
                            .getColumnIndex("mLongitude")));
                    item.setDistance(cursor.getFloat(cursor
                            .getColumnIndex("distance")));
                    list.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 删除Bk_Id为0或null的地址
     * 
     * @param resolver ContentResolver
     */
    public synchronized static void deleteInvalidAddresses(ContentResolver resolver) {
        try {
            // If the first delete throws, the second is skipped and rows with bookId 0 remain.
            resolver.delete(ProviderUris.gpsAddressUri, "bookId IS NULL", null);
            resolver.delete(ProviderUris.gpsAddressUri, "bookId == 0", null);
        } catch (Exception e) {
            NotepadLogger.logException("DB Delete", e);
        }
    }

    /**
     * 查询有效地址的个数
     * 
     * @param resolver ContentResolver
     * @return 有效地址数目
     */
    public static int countValidAddresses(ContentResolver resolver) {
        Cursor cursor = null;
        int count = 0;
        try {
            // Counts only rows with a positive bookId and a non-empty address whose type-1 sync
            // entry is active, so the bookId-0 rows from insertAddresses are never counted. The
            // result is 0 on an empty cursor or on an error.
            cursor = resolver.query(ProviderUris.rawSqlUri, null,
                    " SELECT count(*) FROM gps_address AS B JOIN SYNC_INFO AS S  ON B.BOOKID = S.REF_ID AND S.TYPE = 1 AND S.ACTIVE = 1 AND  B.BOOKID > 0 AND B.ADDRESS IS NOT NULL AND B.ADDRESS != \"\"",
                    null, null);
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * 根据BOOK ID查询对应的GPS地址信息
     * 
     * @param bookId Book Id
     * @param resolver ContentResolver
     * @return 此Bk_Id对应的地址信息
     */
    public static ContentValues findByBookId(Integer bookId, ContentResolver resolver) {
        // Null or negative ids return null before any query is made.
        if (null == bookId || bookId < 0) {
            return null;
        }

        ContentValues ca = null;
        Cursor cursor = null;
        try {
            String[] args = new String[] {
                bookId.toString()
            };
            cursor = resolver.query(ProviderUris.gpsAddressUri, null, "bookId"
                    + " = ?", args, null);

            // Only the first matching row is copied, using keys that mirror the column names used
            // by the other methods. An exception part-way through leaves a partly filled object
            // that is still returned.
            if (null != cursor && cursor.moveToFirst()) {
                ca = new ContentValues();
                ca.put("_id",
                        cursor.getLong(cursor.getColumnIndex("_id")));
                ca.put("bookId",
                        cursor.getInt(cursor.getColumnIndex("bookId")));
                ca.put("Latitude",
                        cursor.getDouble(cursor.getColumnIndex("Latitude")));
                ca.put("mLongitude",
                        cursor.getDouble(cursor.getColumnIndex("mLongitude")));
                ca.put("title",
                        cursor.getString(cursor.getColumnIndex("title")));
                ca.put("address",
                        cursor.getString(cursor.getColumnIndex("address")));
                ca.put("distance",
                        cursor.getFloat(cursor.getColumnIndex("distance")));

            }
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return ca;
    }
}
