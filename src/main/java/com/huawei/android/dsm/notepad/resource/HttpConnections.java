/*
 * Opens HttpURLConnection objects for a URL string and closes them together with a request output
 * stream. openConnection goes through an HTTP proxy when AppConfig enables one and otherwise
 * connects directly. openHttpsConnection first lets ServerSetting remap the address and hands any
 * remapped address to openConnection; otherwise it sets a TLS default socket factory, which is
 * process-wide state, and opens an https connection. Every failure is logged or swallowed and
 * comes back as null, so callers must check the result before use.
 */
package com.huawei.android.dsm.notepad.resource;

import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.ServerSetting;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public final class HttpConnections {
    /**
     * Any exception is logged and turned into null. This covers a malformed URL, a non-numeric
     * proxy port and a failed cast to HttpURLConnection.
     */
    public static HttpURLConnection openConnection(String urlString) {
        try {
            return openUrlConnection(new URL(urlString));
        } catch (Exception e) {
            NotepadLogger.logException("ResourceHttpUtil", e);
            return null;
        }
    }

    private static HttpURLConnection openUrlConnection(URL url) {
        HttpURLConnection urlConnection;
        if (AppConfig.getProxyEnabled()) {
            // parseInt throws NumberFormatException when the configured port is not numeric. That
            // exception is not caught here, so it reaches openConnection's catch and yields null.
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(AppConfig.getProxyHost(), Integer.parseInt(AppConfig.getProxyPort())));
            urlConnection = null;
            try {
                // An IOException while opening through the proxy returns null. It does not fall
                // back to a direct connection.
                return (HttpURLConnection) url.openConnection(proxy);
            } catch (IOException e) {
                return urlConnection;
            }
        }
        // This is the path taken when no proxy is configured.
        urlConnection = null;
        try {
            return (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            return urlConnection;
        }
    }

    /**
     * The stream is closed before the connection is disconnected. A failed close is only logged,
     * so disconnect still runs, and either argument may be null.
     */
    public static void closeQuietly(HttpURLConnection urlConn, OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                NotepadLogger.logException(null, e);
            }
        }
        if (urlConn != null) {
            urlConn.disconnect();
        }
    }

    /**
     * Installs a new TLS socket factory as the process-wide default before opening, so it also
     * applies to every later HttpsURLConnection. If the context cannot be built, the previous
     * default stays. A non-https URL fails the cast and returns null, unless ServerSetting points
     * the address at a plain-HTTP host.
     */
    public static HttpURLConnection openHttpsConnection(String urlString) {
        // ServerSetting.url returning a different string means the address was remapped. The
        // remapped URL is opened through openConnection, so no TLS socket factory is installed for
        // it.
        if (!ServerSetting.url(urlString).equals(urlString)) {
            return openConnection(ServerSetting.url(urlString));
        }
        try {
            URL url = new URL(urlString);
            SSLContext sslContext = null;
            try {
                sslContext = SSLContext.getInstance("TLS");
                // null trust managers select the platform's default certificate checks
                sslContext.init(null, null, new SecureRandom());
            } catch (GeneralSecurityException e) {
                NotepadLogger.logException(null, e);
            }
            if (sslContext != null) {
                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            }
            // The cast throws ClassCastException for a connection that is not https. The outer
            // catch turns that into null.
            return (HttpsURLConnection) url.openConnection();
        } catch (Exception e) {
            NotepadLogger.logException("ResourceHttpUtil", e);
            return null;
        }
    }
}
