/*
 * Opens HTTP connections, directly or through an HTTP proxy when FusionCode.isNeedProxy is set,
 * adds the DSM request headers, parses XML responses with a caller-supplied handler, and closes
 * streams and connections. addHttpHead has to run before the connection connects. Most failures
 * come back as null results rather than exceptions.
 */
package com.huawei.android.dsm.notepad.util;

import android.os.Build;

import com.huawei.android.dsm.notepad.account.xml.CustomHandler;
import com.huawei.android.dsm.notepad.account.xml.CustomSAXParserWarpper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class DsmHttpUtil {

    /**
     * open a connection to the given url, null if the url is invalid
     */
    public static HttpURLConnection openConnection(String aUrl) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(aUrl);
            // A malformed URL, a non-numeric proxy port, a scheme whose connection fails the
            // HttpURLConnection cast, or an I/O error all end as a null return here.
            connection = openConnection(url);
        } catch (Exception e) {

        }
        return connection;
    }

    /**
     * open a connection, through the proxy if one is needed
     */
    public static HttpURLConnection openConnection(URL aUrl) {
        HttpURLConnection result;
        if (FusionCode.isNeedProxy) {
            // The port is parsed outside the try below, so a non-numeric FusionCode.HOST_PORT
            // throws NumberFormatException from this overload; openConnection only creates the
            // connection and does not connect.
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(FusionCode.HOST_URL, Integer.parseInt(FusionCode.HOST_PORT)));
            result = null;
            try {
                result = (HttpURLConnection) aUrl.openConnection(proxy);
            } catch (IOException e) {
                result = null;
            }
        } else {
            result = null;
            try {
                result = (HttpURLConnection) aUrl.openConnection();
            } catch (IOException e) {
                result = null;
            }
        }
        return result;
    }

    /**
     * close the connection, outputStream and inputStream
     */
    public static void closeConnection(HttpURLConnection connection, InputStream inputStream, OutputStream outputStream) {
        // Output is closed first, then input, and the connection is disconnected last; each step
        // is skipped for null, and close errors are ignored so the later steps still run.
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {

            }
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {

            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * parse xml response
     */
    public static Object parseXmlResponse(InputStream response, CustomHandler handler) {
        Object result = null;
        // A null stream or handler, or any parse exception, gives null, so callers cannot tell a
        // failure from a handler whose result is null.
        if (null == response || null == handler) {
            return result;
        }
        try {
            CustomSAXParserWarpper.parse(response, handler);
            result = handler.getResult();
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * add http head, X-Client-Agent, X-User-Id, Device-info, etc
     */
    public static void addHttpHead(URLConnection connection) {
        if (connection == null) {
            return;
        }
        Map<String, String> headMap = getDsmHeadSet();
        if (headMap == null) {
            return;
        }
        // addRequestProperty appends rather than replaces, so calling this twice on one connection
        // sends each header twice.
        for (Map.Entry<String, String> n : headMap.entrySet()) {
            connection.addRequestProperty(n.getKey(), n.getValue());
        }
    }

    /**
     * get the head set of dsm
     */
    private static Map<String, String> getDsmHeadSet() {

        // The map is rebuilt on every call, so it picks up the current FusionField values; the
        // same userId is sent under four header names.
        Map<String, String> dsmHeadSet = new HashMap<String, String>();
        dsmHeadSet.put(DSMHttpHeadConstants.KEY_X_CLIENT_AGENT, DSMHttpHeadConstants.VALUE_X_CLIENT_AGENT);

        dsmHeadSet.put(DSMHttpHeadConstants.KEY_X_USER_ACCOUNT, FusionField.userId);

        dsmHeadSet.put(DSMHttpHeadConstants.KEY_X_USER_ID, FusionField.userId);

        dsmHeadSet.put(DSMHttpHeadConstants.KEY_X_USER_AGENT, Build.BRAND + Build.MODEL);

        dsmHeadSet.put(DSMHttpHeadConstants.KEY_MSISDN, FusionField.userId);

        dsmHeadSet
                .put(DSMHttpHeadConstants.KEY_DEVICE_INFO,
                        "model=" + FusionField.mode + "&screen=" + FusionField.screenSize + "&engine_id=Android20_dsm&lcdDensity="
                                + 160.0F * FusionCode.density);
        dsmHeadSet.put(DSMHttpHeadConstants.KEY_COUNTRYCODE, FusionField.countryNum);

        dsmHeadSet.put(DSMHttpHeadConstants.KEY_X_UP_CALLING_LINE_ID, FusionField.userId);

        return dsmHeadSet;
    }
}
