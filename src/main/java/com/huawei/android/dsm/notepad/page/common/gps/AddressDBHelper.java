/*
 * Reads and writes address rows through a ContentResolver at the GPS content URI, using the column
 * keys defined as constants here. Rows that carry a bookId are updated and read back by that id.
 * The list form of saveAddress stores beans without a bookId, and deleteUnusedAddress later clears
 * every row whose bookId is null. AddressBean holds one address with a distance that sets its sort
 * order. Every query closes its cursor in a finally block.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.huawei.android.dsm.notepad.storage.data.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class AddressDBHelper {

    public static final String ID = "_id";

    /**
     * Column names as stored by the provider; the same strings key the ContentValues and the
     * cursor lookups, so they must match the table exactly.
     */
    public static final String LATITUDE = "Latitude";

    public static final String LONGITUDE = "mLongitude";

    public static final String TITLE = "title";

    public static final String ADDRESS = "address";

    public static final String BOOK_ID = "bookId";

    /**
     * Raw Comparable, so compareTo takes Object and casts it.
     */
    public static class AddressBean implements Comparable {
        private String mTitle;

        private String mAdr;

        private double mLatitude;

        private double mLongitude;

        /**
         * mCity, mDistrict, mRoute, mReference and mDistance are never read from or written to the
         * provider by this class.
         */
        public String mCity = "";

        public String mDistrict = "";

        public String mRoute = "";

        public String mReference;

        private float mDistance;

        public AddressBean() {
            super();
        }

        public AddressBean(String title, String adr, double latitude,
                double longitude) {
            this.mTitle = title;
            this.mAdr = adr;
            this.mLatitude = latitude;
            this.mLongitude = longitude;
        }

        public String getmTitle() {
            return mTitle;
        }

        public String getmAdr() {
            return mAdr;
        }

        public void setmTitle(String title) {
            this.mTitle = title;
        }

        public void setmAdr(String adr) {
            this.mAdr = adr;
        }

        public double getmLatitude() {
            return mLatitude;
        }

        public void setmLatitude(double latitude) {
            this.mLatitude = latitude;
        }

        public double getmLongitude() {
            return mLongitude;
        }

        public void setmLongitude(double longitude) {
            this.mLongitude = longitude;
        }

        public float getmDistance() {
            return mDistance;
        }

        public void setmDistance(float distance) {
            mDistance = distance;
        }

        @Override
        public boolean equals(Object object) {
            if (object instanceof AddressBean) {
                AddressBean address = (AddressBean) object;
                // Beans match on title and address when this bean has both set; otherwise equality
                // falls back to identity through Object.equals.
                if (this.mTitle != null && this.mAdr != null) {
                    return this.mTitle.equals(address.getmTitle())
                            && this.mAdr.equals(address.getmAdr());
                }
            }
            return super.equals(object);
        }

        @Override
        public int compareTo(Object another) {
            int ret = 0;
            // A null argument compares as 0; a non-null object that is not an AddressBean throws
            // ClassCastException at the cast. Sorting orders beans by ascending distance, e.g.
            // 12.5 before 40.0.
            if (another != null) {
                AddressBean addrBean = (AddressBean) another;
                // Distances are compared as floats, so any gap, however small, orders the beans.
                ret = Float.compare(this.mDistance, addrBean.getmDistance());
            }
            return ret;
        }

    }

    public static void saveAddress(ContentValues contentVal,
            ContentResolver resolver) {

        // A null ContentValues is ignored; otherwise whatever keys it holds, bookId included, are
        // inserted as one row.
        if (contentVal != null) {
            resolver.insert(DataInfo.GPS_CONTENT_URI, contentVal);
        }
    }

    public static void updateAddress(ContentValues contentVal,
            ContentResolver resolver, Integer bookId) {
        String whereStr = "";
        String whereArgs[] = null;
        // A null or negative bookId does nothing; bookId 7 becomes the selection "bookId = ?" with
        // args {"7"}, updating every row with that bookId. A null contentVal also skips the
        // update.
        if (bookId != null && bookId >= 0) {
            whereStr = BOOK_ID + " = ?";
            whereArgs = new String[] {
                bookId.toString()
            };
            if (contentVal != null) {
                resolver.update(DataInfo.GPS_CONTENT_URI, contentVal, whereStr,
                        whereArgs);
            }
        }
    }

    public static ContentValues getGpsByBookid(Integer bookId,
            ContentResolver resolver) {
        Cursor cursor = null;
        ContentValues value = null;
        try {
            String whereStr = "";
            String whereArgs[] = null;
            // Same bookId rule as updateAddress; an invalid id returns null without querying.
            if (bookId != null && bookId >= 0) {
                whereStr = BOOK_ID + " = ?";
                whereArgs = new String[] {
                    bookId.toString()
                };
                // 拼接查询条件字符串
                cursor = resolver.query(DataInfo.GPS_CONTENT_URI, null, whereStr,
                        whereArgs, null);
                // Only the first matching row is copied; no match or a null cursor leaves the
                // result null.
                if (cursor != null && cursor.moveToFirst()) {
                    value = new ContentValues();
                    value.put(ID,
                            cursor.getLong(cursor.getColumnIndex(ID)));
                    value.put(BOOK_ID,
                            cursor.getInt(cursor.getColumnIndex(BOOK_ID)));
                    value.put(LATITUDE,
                            cursor.getDouble(cursor.getColumnIndex(LATITUDE)));
                    value.put(
                            LONGITUDE,
                            cursor.getDouble(cursor.getColumnIndex(LONGITUDE)));
                    value.put(TITLE,
                            cursor.getString(cursor.getColumnIndex(TITLE)));
                    value.put(ADDRESS,
                            cursor.getString(cursor.getColumnIndex(ADDRESS)));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }

    public static void delAllAddress(ContentResolver resolver) {
        // A null selection deletes every address row, with or without a bookId.
        resolver.delete(DataInfo.GPS_CONTENT_URI, null, null);
    }

    public static ArrayList<AddressBean> queryAllAddress(
            ContentResolver resolver) {
        Cursor cursor = null;
        ArrayList<AddressBean> addressList = new ArrayList<AddressBean>();
        try {
            cursor = resolver.query(DataInfo.GPS_CONTENT_URI, null, null, null, null);
            // An empty table yields an empty list, not null; id, bookId and distance are not
            // filled into the beans.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    AddressBean bean = new AddressBean();
                    bean.setmAdr(cursor.getString(cursor
                            .getColumnIndex(ADDRESS)));
                    bean.setmTitle(cursor.getString(cursor
                            .getColumnIndex(TITLE)));
                    bean.setmLatitude(cursor.getDouble(cursor
                            .getColumnIndex(LATITUDE)));
                    bean.setmLongitude(cursor.getDouble(cursor
                            .getColumnIndex(LONGITUDE)));
                    addressList.add(bean);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return addressList;
    }

    /**
     * Synchronized on the class, like deleteUnusedAddress, so a bulk save and a cleanup never
     * overlap; the other methods take no lock.
     */
    public synchronized static void saveAddress(List<AddressBean> list,
            ContentResolver resolver) {
        for (AddressBean bean : list) {
            ContentValues values = new ContentValues();
            // One insert per bean with title, address and coordinates but no bookId, so these are
            // the rows deleteUnusedAddress removes.
            values.put(AddressDBHelper.TITLE, bean.getmTitle());
            values.put(AddressDBHelper.ADDRESS, bean.getmAdr());
            values.put(AddressDBHelper.LATITUDE, bean.getmLatitude());
            values.put(AddressDBHelper.LONGITUDE, bean.getmLongitude());
            resolver.insert(DataInfo.GPS_CONTENT_URI, values);
        }
    }

    public synchronized static void deleteUnusedAddress(
            ContentResolver resolver) {
        // 拼接where语句
        String where = AddressDBHelper.BOOK_ID + " IS NULL";
        // Removes every row whose bookId is null, leaving rows that carry a bookId.
        resolver.delete(DataInfo.GPS_CONTENT_URI, where, null);
    }

}
