/*
 * Mutable record for one nearby place: its identity, title, address parts, coordinates and
 * distance. Items sort by ascending distance through compareTo. Equality and hashing use placeId
 * when it is set and fall back to object identity otherwise, so a set or map merges only results
 * that share a placeId.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

public final class PlaceItem implements Comparable {
    String address;
    private int bookId;
    /** Filled from a place search result; the result list shows only title and address. */
    String reference;
    String locality;
    String subLocality;
    String route;
    /**
     * city, district, province and prefix start as empty strings rather than null.
     */
    String city = "";
    String district = "";
    private double latitude;
    private double longitude;
    private float distance;
    private String placeId;
    private String prefix = "";
    String province = "";
    /**
     * PlaceDropdownAdapter writes this row index when the row is bound; it is 0 until then.
     */
    int position;
    private int sourceId;
    private String title;

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final int getBookId() {
        return bookId;
    }

    public final void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public final int getSourceId() {
        return this.sourceId;
    }

    public final void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setDistance(float distance) {
        this.distance = distance;
    }

    public final void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final String getPrefix() {
        return this.prefix;
    }

    public final void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    @Override
    public final int compareTo(Object value) {
        if (null != value) {
            // Sorting puts the nearest first: distances 120.0 and 45.5 compare as positive, so
            // 45.5 comes before 120.0. Comparing with null returns 0, and any other type throws on
            // the cast.
            return Float.compare(this.distance, ((PlaceItem) value).distance);
        }
        return 0;
    }

    public final String getPlaceId() {
        return this.placeId;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    @Override
    public final boolean equals(Object other) {
        // Only this item's placeId decides the path: if it is set, another item without one is
        // unequal; if it is null, only the same instance is equal.
        if ((other instanceof PlaceItem) && (this.placeId != null)) {
            return this.placeId.equals(((PlaceItem) other).placeId);
        }
        return super.equals(other);
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final float getDistance() {
        return this.distance;
    }

    @Override
    public final int hashCode() {
        // Mirrors equals so that items with equal placeIds share a hash code.
        if (this.placeId != null) {
            return this.placeId.hashCode();
        }
        return super.hashCode();
    }
}
