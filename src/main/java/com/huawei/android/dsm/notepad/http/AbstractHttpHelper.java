/*
 * Sends one HTTP request and turns a 200 response body into a result object, with subclasses
 * supplying the parts. sendHttpRequest opens a connection through NoteHttpUtil and lets the
 * subclass's IHttpWarper configure it. It then writes any body from getOutputData and hands the
 * response stream to getResponseParser if that returns one, otherwise to doParseOperate. A non-200
 * code, an IOException or an OutOfMemoryError yields null, and the finally block closes the
 * streams and disconnects.
 */
package com.huawei.android.dsm.notepad.http;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

abstract class AbstractHttpHelper {
    /**
     * Thirty seconds in milliseconds, used as both the connect and the read timeout.
     */
    protected static final int HTTP_TIME_OUT = 30000;

    /**
     * Sets a fixed request method, the shared timeouts, input and output enabled and caching off;
     * getDefaultWarper hands one out.
     */
    class DefaultWarper implements IHttpWarper {
        private String mMethod;

        DefaultWarper(String aMethod) {
            this.mMethod = aMethod;
        }

        public void warpConnection(HttpURLConnection aConnection) throws IOException {
            aConnection.setRequestMethod(this.mMethod);
            aConnection.setConnectTimeout(HTTP_TIME_OUT);
            aConnection.setReadTimeout(HTTP_TIME_OUT);
            aConnection.setDoInput(true);
            aConnection.setDoOutput(true);
            aConnection.setUseCaches(false);
        }
    }

    /**
     * Must not return null, because sendHttpRequest calls warpConnection on the result directly.
     */
    protected abstract IHttpWarper getHttpWarper();

    /**
     * The default null makes sendHttpRequest fall back to doParseOperate.
     */
    protected IHttpResponseParser getResponseParser() {
        return null;
    }

    protected IHttpWarper getDefaultWarper(String aMethod) {
        return new DefaultWarper(aMethod);
    }

    /**
     * Null means no request body is written.
     */
    protected byte[] getOutputData() {
        return null;
    }

    Object doParseOperate(InputStream aInputStream, int aLength) {
        return null;
    }

    public Object sendHttpRequest(String aUrl) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        HttpURLConnection conn = NoteHttpUtil.openConnection(aUrl);
        if (conn != null) {
            int code;
            try {
                getHttpWarper().warpConnection(conn);
                // getOutputData is called twice here, so it should return the same bytes each
                // time.
                if (getOutputData() != null) {
                    outputStream = conn.getOutputStream();
                    outputStream.write(getOutputData());
                    outputStream.flush();
                }
                long start = System.currentTimeMillis();
                Log.e("AbstractHttpHelper", "before getResponseCode : " + start);
                // getResponseCode blocks until the status line arrives, so the logged difference
                // spans the whole round trip.
                code = conn.getResponseCode();
                long end = System.currentTimeMillis();
                Log.e("AbstractHttpHelper", "getResponseCode cost : " + (end - start));
                // Any other status, such as 204 or 404, falls through to the null return.
                if (200 == code) {
                    inputStream = conn.getInputStream();
                    int contentLen = conn.getContentLength();
                    IHttpResponseParser paser = getResponseParser();
                    Object doParseXmlOperate;
                    if (paser != null) {
                        // The parser's boolean is boxed to a Boolean result.
                        doParseXmlOperate = paser.parseResponse(inputStream, contentLen);
                        return doParseXmlOperate;
                    }
                    doParseXmlOperate = doParseOperate(inputStream, contentLen);
                    return doParseXmlOperate;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError oom) {
                System.gc();
                oom.printStackTrace();
            } finally {
                // Streams that were never opened are still null here, and closeConnection skips
                // them.
                NoteHttpUtil.closeConnection(conn, inputStream, outputStream);
            }
        }

        return null;
    }
}
