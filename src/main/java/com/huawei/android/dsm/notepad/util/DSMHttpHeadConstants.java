/*
 * Names of HTTP request headers plus the fixed X-Client-Agent value, shared as interface
 * constants; DsmHttpUtil builds its header map from a subset of these keys, paired with account,
 * device and locale values.
 */
package com.huawei.android.dsm.notepad.util;

public interface DSMHttpHeadConstants {
    String KEY_X_CLIENT_AGENT = "X-Client-Agent";
    String VALUE_X_CLIENT_AGENT = "dsm/dsmclient_v1.0";

    String KEY_X_USER_ID = "X-User-Id";
    String KEY_X_USER_ACCOUNT = "X-User-Account";
    String KEY_X_USER_HASH = "X-User-Hash";
    String KEY_MSISDN = "msisdn";
    String KEY_X_UP_CALLING_LINE_ID = "X-Up-Calling-Line-Id";

    String KEY_X_DEVICE_ID = "X-Device-Id";
    String KEY_X_DEVICE_HASH = "X-Device_Hash";
    String KEY_X_USER_AGENT = "X-User-Agent";
    String KEY_DEVICE_INFO = "Device-info";
    String KEY_COUNTRYCODE = "country_code";
    String KEY_FONTHEIGHT = "FontHeight";
    String KEY_LANGUE = "Langue";
}
