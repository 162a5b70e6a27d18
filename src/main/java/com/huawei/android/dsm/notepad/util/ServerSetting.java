package com.huawei.android.dsm.notepad.util;

/**
 * Points the app's server addresses at another host. The system property "notepad.server"
 * (for example http://127.0.0.1:8090) replaces the scheme, host and port of each given address and
 * keeps its path; without the property the given addresses stay as they are.
 */
public final class ServerSetting {
    public static final String PROPERTY = "notepad.server";

    private ServerSetting() {
    }

    public static String url(String given) {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.length() == 0 || given == null) {
            return given;
        }
        int start = given.indexOf("://");
        if (start < 0) {
            return given;
        }
        int end = given.indexOf('/', start + 3);
        return base + (end < 0 ? "" : given.substring(end));
    }
}
