/*
 * Keeps process-wide runtime settings in static fields behind static accessors: network timeouts,
 * an optional HTTP proxy, server and host lists, display scale, storage path, version string and a
 * feature flag. HttpConnectionUtil.openConnection reads the proxy flag, host and port to decide
 * how each connection is opened. The proxy fields are volatile, so a change made on one thread is
 * seen by others. The remaining fields are plain statics.
 */
package com.huawei.android.dsm.notepad.util;

public final class AppConfig {
    /**
     * Both timeouts start at 0 and stay there until their setter runs.
     */
    private static int connectTimeout;
    /**
     * Array setters keep the caller's array reference, and getters return that same reference.
     * Editing an array afterwards therefore changes the shared setting. Each array is null until
     * set.
     */
    private static String[] backupServers;
    private static String[] blockedHosts;
    private static String weiboPackage = "com.sina.weibo";
    private static float scale = -1.0f;
    /**
     * Host and port are stored as strings. openConnection parses the port with Integer.parseInt,
     * so a value that is not a decimal integer makes that call throw.
     */
    private static volatile String proxyHost;
    private static volatile String proxyPort;
    private static String appVersion = "1.00.00";
    private static String sdcardPath = "/sdcard";
    private static boolean featureEnabled = false;
    private static int readTimeout;
    /**
     * openConnection checks this first. When it is true, the proxy host and port must both be set.
     */
    private static volatile boolean proxyEnabled = false;
    private static String[] trustedHosts;
    private static String[] fallbackServers;
    private static String[] primaryServers;

    public static String getSdcardPath() {
        return sdcardPath;
    }

    public static void setScale(float s) {
        scale = s;
    }

    public static void setConnectTimeout(int pConnectTimeout) {
        connectTimeout = pConnectTimeout;
    }

    public static void setSdcardPath(String path) {
        sdcardPath = path;
    }

    public static void setProxyEnabled(boolean pProxyEnabled) {
        proxyEnabled = pProxyEnabled;
    }

    public static void setPrimaryServers(String[] pPrimaryServers) {
        primaryServers = pPrimaryServers;
    }

    public static boolean getProxyEnabled() {
        return proxyEnabled;
    }

    public static void setReadTimeout(int pReadTimeout) {
        readTimeout = pReadTimeout;
    }

    public static void setAppVersion(String version) {
        appVersion = version;
    }

    public static void setBackupServers(String[] pBackupServers) {
        backupServers = pBackupServers;
    }

    public static void setFeatureEnabled(boolean enabled) {
        featureEnabled = enabled;
    }

    public static String getProxyHost() {
        return proxyHost;
    }

    public static void setProxyHost(String pProxyHost) {
        proxyHost = pProxyHost;
    }

    public static void setFallbackServers(String[] pFallbackServers) {
        fallbackServers = pFallbackServers;
    }

    public static String getProxyPort() {
        return proxyPort;
    }

    public static void setProxyPort(String pProxyPort) {
        proxyPort = pProxyPort;
    }

    public static void setTrustedHosts(String[] pTrustedHosts) {
        trustedHosts = pTrustedHosts;
    }

    public static String[] getPrimaryServers() {
        return primaryServers;
    }

    public static void setWeiboPackage(String weiboPaperPackage) {
        weiboPackage = weiboPaperPackage;
    }

    public static void setBlockedHosts(String[] pBlockedHosts) {
        blockedHosts = pBlockedHosts;
    }

    public static String[] getBackupServers() {
        return backupServers;
    }

    public static String[] getFallbackServers() {
        return fallbackServers;
    }

    public static String[] getTrustedHosts() {
        return trustedHosts;
    }

    public static String[] getBlockedHosts() {
        return blockedHosts;
    }

    public static float getScale() {
        return scale;
    }

    public static int getConnectTimeout() {
        return connectTimeout;
    }

    public static int getReadTimeout() {
        return readTimeout;
    }

    public static boolean isFeatureEnabled() {
        return featureEnabled;
    }

    public static String getWeiboPackage() {
        return weiboPackage;
    }
}
