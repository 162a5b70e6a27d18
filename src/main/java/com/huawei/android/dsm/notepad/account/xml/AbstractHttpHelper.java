/*
 * Runs one HTTP exchange for its subclasses. sendHttpRequest opens the connection and lets the
 * subclass's IHttpWarper set the method, timeouts and headers, then adds the shared headers and
 * writes any body from getOutputData. On status 200 it hands the response to the parser from
 * getResponseParser or, when that is null, to doParseOperate, which the JSON and XML subclasses
 * override. Any failure, including a non-200 status, ends in a null result, and the connection is
 * closed on every path.
 */
package com.huawei.android.dsm.notepad.account.xml;

import android.util.Log;

import com.huawei.android.dsm.notepad.http.IHttpResponseParser;
import com.huawei.android.dsm.notepad.util.DsmHttpUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

abstract class AbstractHttpHelper {

    /**
     * http网络超时
     */
    protected static final int HTTP_TIME_OUT = 30000;

    /**
     * 
     * 获取默认的http包装类
     * 
     * @return IHttpWarper
     */
    protected IHttpWarper getDefaultWarper(String aMethod) {
        return new DefaultWarper(aMethod);
    }

    /**
     * 
     * 获取http包装类
     * 
     * @return IHttpWarper
     */
    protected abstract IHttpWarper getHttpWarper();

    /**
     * 获取响应解析器
     * 
     * @return
     */
    protected IHttpResponseParser getResponseParser() {
        return null;
    }

    /**
     * 没有响应解析器时解析响应
     * 
     * @param aInputStream
     * @param aLength
     */
    Object doParseOperate(InputStream aInputStream, int aLength) {
        return null;
    }

    /**
     * 要发送的数据
     * 
     * @return
     */
    protected byte[] getOutputData() {
        return null;
    }

    /**
     * 发送http请求并接收响应
     * 
     * @param aUrl
     * @return Object
     */

    public Object sendHttpRequest(String aUrl) {

        InputStream istream = null;
        Object result = null;
        OutputStream ostream = null;
        HttpURLConnection conn = DsmHttpUtil.openConnection(aUrl);
        if (null == conn) {
            return null;
        }
        try {
            // The wrapper must run first, since HttpURLConnection rejects changes to the method
            // and headers once the request is under way.
            getHttpWarper().warpConnection(conn);

            // 添加其他的http头
            DsmHttpUtil.addHttpHead(conn);

            // getOutputData is called again for the write, so it must return the same bytes both
            // times.
            if (getOutputData() != null) {
                ostream = conn.getOutputStream();
                ostream.write(getOutputData());
                ostream.flush();
            }

            long begin = System.currentTimeMillis();

            Log.e("AbstractHttpHelper", "before getResponseCode : " + begin);
            // This call sends the request and waits for the reply, so the logged cost is the round
            // trip, bounded by the wrapper's timeouts.
            int responseCode = conn.getResponseCode();
            long cost = System.currentTimeMillis() - begin;
            Log.e("AbstractHttpHelper", "getResponseCode cost : " + cost);

            if (HttpURLConnection.HTTP_OK == responseCode) {

                istream = conn.getInputStream();
                // May be -1 when the server sends no Content-Length; it is passed on to the parser
                // unchanged.
                int length = conn.getContentLength();
                IHttpResponseParser parser = getResponseParser();
                if (null != parser) {
                    result = parser.parseResponse(istream, length);
                } else {
                    result = doParseOperate(istream, length);
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
            result = null;
        } catch (OutOfMemoryError err) {
            System.gc();
            err.printStackTrace();
            result = null;
        } finally {
            // Runs on every path, so the streams passed here may still be null.
            DsmHttpUtil.closeConnection(conn, istream, ostream);
        }

        return result;
    }

    class DefaultWarper implements IHttpWarper {

        private String mMethod;

        DefaultWarper(String aMethod) {
            this.mMethod = aMethod;
        }

        @Override
        public void warpConnection(HttpURLConnection aConnection) throws IOException {
            // 设置请求方法
            aConnection.setRequestMethod(mMethod);
            // 设置超时时间
            aConnection.setConnectTimeout(HTTP_TIME_OUT);
            aConnection.setReadTimeout(HTTP_TIME_OUT);
            aConnection.setDoInput(true);
            aConnection.setDoOutput(true);
            aConnection.setUseCaches(false);
            // Asks for an uncompressed body, so the reported length matches the bytes the parser
            // reads.
            aConnection.setRequestProperty("Accept-Encoding", "identity");

        }
    }
}
