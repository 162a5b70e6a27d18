/*
 * Opens HTTP connections, going through an HTTP proxy taken from FusionCode when isNeedProxy is
 * set, and closes a connection together with its streams. Open failures return null rather than
 * throwing, so callers check the result. Closing ignores stream errors so that every later step
 * still runs.
 */
package com.huawei.android.dsm.notepad.http;

import com.huawei.android.dsm.notepad.util.FusionCode;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

public class NoteHttpUtil {
    public static HttpURLConnection openConnection(String aUrl) {
        try {
            // A malformed URL, or any other exception from the URL overload, becomes null.
            return openConnection(new URL(aUrl));
        } catch (Exception e) {
            return null;
        }
    }

    public static HttpURLConnection openConnection(URL aUrl) {
        HttpURLConnection conn = null;
        if (FusionCode.isNeedProxy) {
            Proxy proxy = new Proxy(Proxy.Type.HTTP,
                    new InetSocketAddress(FusionCode.HOST_URL, Integer.parseInt(FusionCode.HOST_PORT)));
            try {
                conn = (HttpURLConnection) aUrl.openConnection(proxy);
            } catch (IOException e) {
            }
        } else {
            try {
                conn = (HttpURLConnection) aUrl.openConnection();
            } catch (IOException e) {
            }
        }
        // Null when openConnection threw an IOException.
        return conn;
    }

    /**
     * Closes the output stream, then the input stream, then disconnects; null arguments are
     * skipped.
     */
    public static void closeConnection(HttpURLConnection aConnection, InputStream aStream, OutputStream aOutputStream) {
        if (aOutputStream != null) {
            try {
                aOutputStream.close();
            } catch (IOException e) {
            }
        }
        if (aStream != null) {
            try {
                aStream.close();
            } catch (IOException e) {
            }
        }
        if (aConnection != null) {
            aConnection.disconnect();
        }
    }
}
