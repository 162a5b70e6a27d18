/*
 * Holds the parts of a reverse-geocoded address as the geocode parser fills them in; both the
 * getter and toString return only the formatted address.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

/**
 * 地址信息。
 * 
 */
public final class Address {
    /* 门牌号 */
    String streetNumber;
    String route;
    String subLocality;
    String locality;
    String adminArea;
    String country;
    String formattedAddress;

    public final String getFormattedAddress() {
        return formattedAddress;
    }

    @Override
    public final String toString() {
        return formattedAddress;
    }
}
