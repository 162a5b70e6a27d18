/*
 * Template for one-shot POST requests. request opens a connection through HttpConnections, stamps
 * an Authorization header, lets subclass hooks configure the connection and supply a body, and
 * sends it. On HTTP 200 a non-empty Set-Cookie value is stored as the SessionManager token. When
 * that cookie is empty, a non-empty resultCode header is queued as a SortableItem on
 * NoteServerSyncManager. Subclasses override getUrl, getRequestBody, isHttps and
 * configureConnection to define a concrete request.
 */
package com.huawei.android.dsm.notepad.resource;

import android.text.TextUtils;

import com.huawei.android.dsm.notepad.nssync.model.SortableItem;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.Date;

abstract class HttpRequest {
    private static final String TAG = "ResourceHttpHelper";

    HttpRequest() {
    }

    /**
     * Returns null in every path, so callers see only side effects: the stored token or the queued
     * items. A null URL or a failed open does nothing.
     */
    public final Object request(String requestUrl) {
        OutputStream outputStream = null;
        HttpURLConnection urlConn = null;
        if (requestUrl != null) {
            // Sets a JVM-wide system property before opening, so it also affects other connections
            // opened later in the process.
            System.setProperty("http.keepAlive", "false");
            if (isHttps()) {
                urlConn = HttpConnections.openHttpsConnection(requestUrl);
            } else {
                urlConn = HttpConnections.openConnection(requestUrl);
            }
            if (urlConn != null) {
                try {
                    if (urlConn != null) {
                        // The header value is the current time in milliseconds written as a
                        // decimal string.
                        urlConn.setRequestProperty("Authorization", String.valueOf(new Date().getTime()));
                    }
                    // Must run before getOutputStream, because the request method and doOutput
                    // cannot be changed once the connection is connected.
                    configureConnection(urlConn);
                    byte[] requestBody = getRequestBody();
                    // A null or empty body writes nothing, and getResponseCode then sends the
                    // request without a body.
                    if (requestBody != null) {
                        if (requestBody.length != 0) {
                            outputStream = urlConn.getOutputStream();
                            outputStream.write(requestBody);
                            outputStream.flush();
                        }
                    }
                    // Any status other than 200 is dropped silently, with no item queued and no
                    // log entry.
                    if (200 == urlConn.getResponseCode()) {
                        String cookie = urlConn.getHeaderField("Set-Cookie");
                        if (TextUtils.isEmpty(cookie)) {
                            String resultCode = urlConn.getHeaderField("resultCode");
                            NotepadLogger.writeLog(TAG, "Cookie error:" + cookie + " result code : " + resultCode + " description : " + urlConn.getHeaderField("resultDetail"));
                            if (!TextUtils.isEmpty(resultCode)) {
                                // resultCode "99092094" is queued with item type 4 and any other
                                // non-empty code with type 7. A 200 response with neither a cookie
                                // nor a resultCode queues nothing.
                                if ("99092094".equals(resultCode)) {
                                    NoteServerSyncManager.getInstance().addItem(new SortableItem(4, resultCode));
                                } else {
                                    NoteServerSyncManager.getInstance().addItem(new SortableItem(7, resultCode));
                                }
                            }
                        } else {
                            NotepadLogger.writeLog(TAG, "MGW cookie received");
                            SessionManager.getInstance().setToken(cookie);
                        }
                    }
                } catch (IOException e) {
                    // I/O failures are queued with item type 5 and the exception message.
                    NoteServerSyncManager.getInstance().addItem(new SortableItem(5, e.getMessage()));
                    NotepadLogger.logException(TAG, e);
                } catch (OutOfMemoryError e) {
                    // An OutOfMemoryError is absorbed after requesting garbage collection, and no
                    // item is queued.
                    System.gc();
                } finally {
                    // Runs on success and on every caught failure, so the body stream and the
                    // connection are released each time.
                    HttpConnections.closeQuietly(urlConn, outputStream);
                }
            }
        }
        return null;
    }

    /**
     * Defaults are POST, 30-second connect and read timeouts, and identity encoding so the body
     * arrives uncompressed. The Connection: close header is added only for plain http.
     */
    protected void configureConnection(HttpURLConnection urlConn) throws ProtocolException {
        urlConn.setRequestMethod("POST");
        urlConn.setConnectTimeout(30000);
        urlConn.setReadTimeout(30000);
        if (!isHttps()) {
            urlConn.setRequestProperty("Connection", "close");
        }
        urlConn.setDoInput(true);
        urlConn.setDoOutput(true);
        urlConn.setUseCaches(false);
        urlConn.setRequestProperty("Accept-Encoding", "identity");
    }

    /**
     * The default null URL makes callers such as SessionManager.refreshSession skip the request.
     */
    public String getUrl() {
        return null;
    }

    /**
     * An empty array means no body is written.
     */
    protected byte[] getRequestBody() {
        return new byte[0];
    }

    /**
     * Returning false selects HttpConnections.openConnection and adds the Connection: close
     * header.
     */
    protected boolean isHttps() {
        return false;
    }
}
