/*
 * Map or sort key for a coordinate pair, ordered by latitude then longitude, after both are cut to
 * three decimal places so points in the same truncated cell compare equal.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

public final class LatLngKey implements Comparable {
    double latitude;
    double longitude;

    // Coordinates are truncated to three decimal places
    public LatLngKey(double latitude, double longitude) {
        // Truncation goes toward zero: 31.23456 gives (int) 31234.56 = 31234, so 31.234; -31.23456
        // gives -31.234.
        this.latitude = (int) (latitude * 1000.0D) / 1000.0D;
        this.longitude = (int) (longitude * 1000.0D) / 1000.0D;
    }

    @Override
    public final int compareTo(Object other) {
        LatLngKey key = (LatLngKey) other;
        if (this.latitude < key.latitude) {
            return -1;
        }
        if (this.latitude > key.latitude) {
            return 1;
        }
        if (this.longitude < key.longitude) {
            return -1;
        }
        if (this.longitude > key.longitude) {
            return 1;
        }
        return 0;
    }
}
