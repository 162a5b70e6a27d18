/*
 * Sends one HTTP request and turns the reply into an object, with subclasses supplying the URL,
 * method, body and parsing by overriding the hook methods. sendHttpRequest opens a plain or HTTPS
 * connection, adds either carrier headers or a timestamp header, configures it through
 * warpConnection, writes any body, and reads only on status 200. A session error header triggers a
 * token request instead of parsing; otherwise the Set-Cookie and Timestamp headers are saved
 * before the body goes to a ResponseParser or to doParseOperate. Each call overwrites mConnection,
 * which is shared instance state.
 */
package com.huawei.android.dsm.notepad.http;

import android.text.TextUtils;

import com.huawei.android.dsm.notepad.download.SessionManager;
import com.huawei.android.dsm.notepad.util.HttpConnectionUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

abstract class HttpRequest {

    /**
     * Used as both the connect timeout and the read timeout, in milliseconds, so 30 seconds each.
     */
    protected static final int HTTP_TIME_OUT = 30000;

    private static final String TIME_STAMP = "Timestamp";

    private static final String SESSION_ERROR = "Error";

    private static final String SESSION_STATU = "sessionStatu";

    private static final String SET_COOKIE = "Set-Cookie";

    private static final String GZIP = "gzip";

    protected HttpURLConnection mConnection;

    /**
     * Stays empty until a 200 response carries a non-empty Timestamp header; later responses
     * without one keep the previous value.
     */
    private String mTimeStamp = "";

    /**
     * By default the server is offered gzip or deflate; returning false asks for identity
     * encoding.
     */
    protected boolean needResponseGzip() {
        return true;
    }

    /**
     * When true, the request body is gzip-compressed before it is written.
     */
    protected boolean needOutGzip() {
        return false;
    }

    protected boolean isTPFAddress() {
        return false;
    }

    protected boolean isHttpsConnection() {
        return false;
    }

    /**
     * A non-null parser replaces doParseOperate, and its boolean becomes the request result; it is
     * not given the response stream.
     */
    protected ResponseParser getResponseParser() {
        return null;
    }

    /**
     * A null or empty value makes the no-argument sendHttpRequest return null without connecting.
     */
    public String getUrl() {
        return null;
    }

    protected abstract String getHttpMethod();

    protected byte[] getOutputData() {
        return null;
    }

    public Object sendHttpRequest() {
        String urlStr = getUrl();

        if (TextUtils.isEmpty(urlStr)) {
            return null;
        }
        return sendHttpRequest(urlStr);
    }

    public Object sendHttpRequest(String url) {

        // Sets a system property, so keep-alive is turned off for the whole process, not just this
        // request.
        System.setProperty("http.keepAlive", "false");

        if (isHttpsConnection()) {
            mConnection = HttpConnectionUtil.createHttpsConnection(url);
        } else {
            mConnection = HttpConnectionUtil.createHttpConnection(url);
        }

        Object result = null;
        // If the connection helper returns null, no request is sent and null is returned.
        if (null != mConnection) {
            InputStream input = null;
            OutputStream output = null;

            try {
                // Addresses flagged by isTPFAddress get number, device and country headers instead
                // of the timestamp header.
                if (isTPFAddress()) {
                    HttpURLConnection connection = mConnection;
                    if (null != connection) {
                        connection.addRequestProperty("msisdn", UserInfoUtil.getUserInfo()
                                .getTelNum());
                        connection.addRequestProperty("Device-info", "deviceType=android");
                        connection.addRequestProperty("country_code", "+86");
                    }
                } else {
                    HttpConnectionUtil.addTimestampHeader(mConnection);
                }
                // Runs before getOutputStream, because the request method and doOutput cannot be
                // changed once the body stream is opened.
                warpConnection(mConnection);
                byte[] out = getOutputData();
                if (null != out) {
                    output = mConnection.getOutputStream();
                    if (needOutGzip()) {
                        output = new GZIPOutputStream(output);
                    }
                    output.write(out);
                    // finish writes the gzip trailer; without it the server would receive an
                    // incomplete gzip body.
                    if (output instanceof GZIPOutputStream) {
                        ((GZIPOutputStream) output).finish();
                    }
                    output.flush();
                }

                int mHttpResponseCode = mConnection.getResponseCode();
                // Any other status, including other 2xx codes, ends the call with a null result.
                if (200 == mHttpResponseCode) {
                    input = mConnection.getInputStream();
                } else {
                    return result;
                }

                // A sessionStatu header equal to Error, in any case, asks SessionManager for a new
                // token and returns null without parsing.
                if (SESSION_ERROR.equalsIgnoreCase(mConnection.getHeaderField(SESSION_STATU))) {
                    SessionManager.getInstance().requestServiceToken();
                    // 若返回的是session过期就不需要再解析
                    return result;
                }

                String serviceId = mConnection.getHeaderField(SET_COOKIE);
                if (!TextUtils.isEmpty(serviceId)) {
                    SessionManager.getInstance().setServiceId(serviceId);
                }
                String timestamp = mConnection.getHeaderField(TIME_STAMP);
                if (!TextUtils.isEmpty(timestamp)) {
                    mTimeStamp = timestamp;
                }

                String contentEncoding = mConnection.getContentEncoding();
                // Only a gzip content encoding is unwrapped before parsing.
                if (GZIP.equalsIgnoreCase(contentEncoding)) {
                    input = new GZIPInputStream(input);
                }
                // Is -1 when the response has no Content-Length header; it is passed on unchecked.
                int contentLength = mConnection.getContentLength();

                ResponseParser parser = getResponseParser();
                if (parser != null) {
                    result = parser.parse();
                } else {
                    result = doParseOperate(input, contentLength);
                }
            } catch (IOException e) {
                NotepadLogger.logException(null, e);
            } catch (OutOfMemoryError e) {
                System.gc();
            } finally {
                // Closes the connection and both streams on every exit, including the early
                // returns.
                HttpConnectionUtil.closeQuietly(mConnection, input, output);
            }
        }
        return result;

    }

    public String getTimeStamp() {
        return mTimeStamp;
    }

    /**
     * Default for subclasses that have no ResponseParser; it returns null, so the request result
     * is null unless this is overridden.
     */
    Object doParseOperate(InputStream in, int length) {
        // always do nothing
        return null;
    }

    /**
     * Subclasses that override this to add headers must still set the method and timeouts, which
     * this version does.
     */
    protected void warpConnection(HttpURLConnection conn) throws ProtocolException {
        String method = getHttpMethod();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(HTTP_TIME_OUT);
        conn.setReadTimeout(HTTP_TIME_OUT);
        // Only plain HTTP connections get the Connection: close header.
        if (!isHttpsConnection()) {
            conn.setRequestProperty("Connection", "close");
        }
        conn.setDoInput(true);
        // A body is enabled for every method except GET, DELETE and HEAD; for example, POST and
        // PUT set doOutput to true.
        conn.setDoOutput(!"GET".equals(method) && !"DELETE".equals(method)
                && !"HEAD".equals(method));
        conn.setUseCaches(false);
        if (needResponseGzip()) {
            conn.setRequestProperty("Accept-Encoding", "gzip,deflate");
        } else {
            conn.setRequestProperty("Accept-Encoding", "identity");
        }
    }
}
