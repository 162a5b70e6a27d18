/*
 * Classifies the active connection and, as a side effect, writes proxy settings into AppConfig:
 * Wi-Fi clears the proxy, and any other network uses the system default proxy when a host is set.
 * getNetworkType returns -1 for a null context, 0 for no active network, 1 for Wi-Fi and 2 for
 * anything else. isNetworkAvailable makes the same proxy update but returns only whether a network
 * is active, and isAutoSyncAllowed combines getNetworkType with the "rcssyncnet" preferences.
 */
package com.huawei.android.dsm.notepad.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import com.huawei.android.dsm.notepad.download.DsmApp;

public final class CheckNetworkUtil {
    public static int getNetworkType(Context context) {
        // Stays -1 only when the context is null.
        int networkType = -1;
        if (context == null) {
            NotepadLogger.writeLog("CheckNetworkUtil",
                    "Error !! Context is null..");
        } else {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network gives null here and a result of 0.
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                    NotepadLogger.writeLog("CheckNetworkUtil",
                            "Using WIFI Network...");
                    // Proxy settings are cleared on Wi-Fi, so code reading AppConfig after this
                    // call connects directly.
                    AppConfig.setProxyEnabled(false);
                    AppConfig.setProxyHost("");
                    AppConfig.setProxyPort("");
                    networkType = 1;
                } else {
                    String defaultHost = Proxy.getDefaultHost();
                    int defaultPort = Proxy.getDefaultPort();
                    NotepadLogger.writeLog("CheckNetworkUtil",
                            "^_^@^_^@^_^ defaultHost:" + defaultHost
                                    + "  defaultPort:" + defaultPort);
                    // With a host set and port 8080, the proxy is enabled and the port is stored
                    // as "8080"; a null or empty host clears all three settings.
                    if ((defaultHost != null) && (defaultHost.length() > 0)) {
                        AppConfig.setProxyEnabled(true);
                        AppConfig.setProxyHost(defaultHost);
                        AppConfig.setProxyPort(String.valueOf(defaultPort));
                    } else {
                        AppConfig.setProxyEnabled(false);
                        AppConfig.setProxyHost("");
                        AppConfig.setProxyPort("");
                    }
                    networkType = 2;
                }
            } else {
                networkType = 0;
            }
        }
        return networkType;
    }

    public static boolean isAutoSyncAllowed() {
        boolean isAllowed = false;

        // getNetworkType runs twice below, and each call rewrites the AppConfig proxy settings.
        if (getNetworkType(DsmApp.getCurrentContext()) > 0) {
            SharedPreferences pre = DsmApp.getCurrentContext()
                    .getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE);
            // An empty value, the default, means no network restriction.
            String type = pre.getString("default_wifi_set", "");
            boolean isWifi = getNetworkType(DsmApp.getCurrentContext()) == 1;
            // Mode 0 is MODE_PRIVATE, so this opens the same preferences file as above.
            pre = DsmApp.getCurrentContext().getSharedPreferences("rcssyncnet",
                    0);
            boolean isSync = pre.getBoolean("default_auto_sync", false);

            // With type "" and auto sync on, sync is allowed on Wi-Fi or mobile; with "wifi" on a
            // mobile network, or auto sync off, it is refused; any other type value is refused
            // too.
            isAllowed = (("".equals(type)) || ("wifi".equals(type) && (isWifi)))
                    && (isSync);
        }

        return isAllowed;
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean netState = false;
        if (context == null) {
            NotepadLogger.writeLog("CheckNetworkUtil",
                    "Error !! Context is null..");
        } else {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                    NotepadLogger.writeLog("CheckNetworkUtil",
                            "Using WIFI Network...");
                    AppConfig.setProxyEnabled(false);
                    AppConfig.setProxyHost("");
                    AppConfig.setProxyPort("");
                } else {
                    String defaultHost = Proxy.getDefaultHost();
                    int defaultPort = Proxy.getDefaultPort();
                    NotepadLogger.writeLog("CheckNetworkUtil",
                            "^_^@^_^@^_^ defaultHost:" + defaultHost
                                    + "  defaultPort:" + defaultPort);
                    if ((defaultHost != null) && (defaultHost.length() > 0)) {
                        AppConfig.setProxyEnabled(true);
                        AppConfig.setProxyHost(defaultHost);
                        AppConfig.setProxyPort(String.valueOf(defaultPort));
                    } else {
                        AppConfig.setProxyEnabled(false);
                        AppConfig.setProxyHost("");
                        AppConfig.setProxyPort("");
                    }
                }
                // True for any active network, Wi-Fi or other.
                netState = true;
            }
        }
        return netState;
    }
}
