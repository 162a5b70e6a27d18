/*
 * Opens HttpURLConnections, through the configured HTTP proxy when AppConfig enables one, and
 * releases connections together with their streams.
 */
package com.huawei.android.dsm.notepad.download;

import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

public final class HttpConnections {
    /**
     * Returns null instead of throwing for any failure, including a malformed URL or a non-numeric
     * proxy port, because every exception from the overload is swallowed here.
     */
    public static HttpURLConnection openConnection(final String url) {
        HttpURLConnection conn = null;
        try {
            conn = openConnection(new URL(url));
        }
        catch (Exception e) {
        }
        return conn;
    }

    private static HttpURLConnection openConnection(final URL url) {
        HttpURLConnection conn = null;
        if (AppConfig.getProxyEnabled()) {
            // Host and port are read from AppConfig on every call, and the port string must parse
            // as an int.
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(AppConfig.getProxyHost(),
                    Integer.parseInt(AppConfig.getProxyPort())));
            try {
                conn = (HttpURLConnection) url.openConnection(proxy);
            }
            catch (IOException e) {
            }
        }
        else {
            try {
                conn = (HttpURLConnection) url.openConnection();
            }
            catch (IOException e) {
            }
        }
        return conn;
    }

    /**
     * Closes the output stream, then the input stream, logging each failure, and disconnects last;
     * null arguments are skipped.
     */
    public static void closeQuietly(HttpURLConnection connection, final InputStream inputStream,
            final OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            }
            catch (IOException e) {
                NotepadLogger.logException(null, e);
            }
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            }
            catch (IOException e) {
                NotepadLogger.logException(null, e);
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }
}
