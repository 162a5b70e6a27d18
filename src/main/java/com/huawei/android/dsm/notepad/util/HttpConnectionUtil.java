/*
 * Opens HTTP and HTTPS connections to server addresses, adds authorization and cookie headers,
 * parses XML responses and closes resources. Each create method passes its address through
 * ServerSetting.url and then openConnection. openConnection goes through an HTTP proxy when
 * AppConfig enables one. The add*Headers methods build a digest Authorization value from the
 * stored account name and password, a timestamp and a random id, and copy the session token into a
 * Cookie header. The create and parse methods catch failures and return null, so callers must
 * check for null.
 */
package com.huawei.android.dsm.notepad.util;

import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;
import com.huawei.android.dsm.notepad.account.protocol.XmlParser;
import com.huawei.android.dsm.notepad.download.SessionManager;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

public final class HttpConnectionUtil {
    /**
     * Returns whatever the handler collected after XmlParser.parse reads the stream. A null
     * stream, a null handler or any exception during parsing gives null, and exceptions are
     * logged.
     */
    public static Object parseResponse(InputStream in, ResponseHandler handler) {
        try {
            if (in != null) {
                if (handler != null) {
                    XmlParser.parse(in, handler);
                    return handler.getResult();
                }
            }
            return null;
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
            return null;
        }
    }

    private static URLConnection openConnection(URL url) {
        URLConnection connection = null;
        if (AppConfig.getProxyEnabled()) {
            // Integer.parseInt and the InetSocketAddress constructor can throw here on a null or
            // invalid port. This method does not catch that exception, so it reaches the create
            // callers, which do catch it.
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(AppConfig.getProxyHost(), Integer.parseInt(AppConfig.getProxyPort())));
            try {
                return url.openConnection(proxy);
            } catch (IOException e) {
                // If opening through the proxy fails, null is returned without trying a direct
                // connection.
                return connection;
            }
        }
        try {
            return url.openConnection();
        } catch (IOException e) {
            return connection;
        }
    }

    /**
     * A plain http URL gives a connection that is not an HttpsURLConnection and so null, the same
     * as for a malformed URL, unless ServerSetting points the address at a plain-HTTP host.
     */
    public static HttpURLConnection createHttpsConnection(String url) {
        try {
            String target = ServerSetting.url(url);
            URLConnection connection = openConnection(new URL(target));
            // When ServerSetting.url leaves the address unchanged, the result must be an
            // HttpsURLConnection. A non-HTTPS connection makes this cast throw ClassCastException,
            // which the catch below logs before returning null. A rewritten address only has to
            // give an HttpURLConnection.
            return target.equals(url) ? (HttpsURLConnection) connection : (HttpURLConnection) connection;
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
            return null;
        }
    }

    /**
     * Closes the output stream, then the input stream, then disconnects. An IOException on one
     * close is logged and does not stop the later steps, and null arguments are skipped.
     */
    public static void closeQuietly(HttpURLConnection connection, InputStream in, OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                NotepadLogger.logException(null, e);
            }
        }
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                NotepadLogger.logException(null, e);
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    public static void addTimestampHeader(URLConnection connection) {
        if (connection != null) {
            // addRequestProperty adds rather than replaces. If another Authorization value was
            // already added, the header is sent with both values.
            connection.addRequestProperty("Authorization", new StringBuilder(String.valueOf(System.currentTimeMillis())).toString());
        }
    }

    public static HttpURLConnection createHttpConnection(String url) {
        HttpURLConnection httpURLConnection = null;
        try {
            // Unlike createHttpsConnection, any failure here returns null without logging.
            return (HttpURLConnection) openConnection(new URL(ServerSetting.url(url)));
        } catch (Exception e) {
            return httpURLConnection;
        }
    }

    public static void addUserInfoHeaders(URLConnection connection) {
        if (connection != null) {
            String nonce = NotepadUtils.randomNumericId();
            // The date pattern yields a 17-digit local timestamp. It goes into the nonce field
            // together with the random id, in the form time:id.
            String generateTime = String.valueOf(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()));
            // Digest header: response = MD5(password:time:nonce:action)
            StringBuilder sb = new StringBuilder("Digest user=");
            // Example result: Digest user=NAME,nonce=TIME:ID,response=HEX, where HEX is the MD5
            // hex string of password:TIME:ID:getUserInfo.
            sb.append(UserInfoUtil.getUserInfo().getAccountName()).append(",");
            sb.append("nonce=").append(generateTime).append(":").append(nonce).append(",");
            sb.append("response=").append(CryptUtil.getMD5HexString(new StringBuilder(String.valueOf(UserInfoUtil.getUserInfo().getAccountPassword())).append(":").append(generateTime).append(":").append(nonce).append(":").append("getUserInfo").toString()));
            connection.addRequestProperty("Authorization", sb.toString());
            if (SessionManager.getInstance().getToken() != null) {
                // Only the part of the token before the first semicolon is sent. For example, a
                // token such as SID=abc; Path=/ becomes the cookie SID=abc.
                connection.addRequestProperty("Cookie", SessionManager.getInstance().getToken().split(";")[0]);
            }
        }
    }

    public static void addAddLoginAcctHeaders(URLConnection connection) {
        if (connection != null) {
            String nonce = NotepadUtils.randomNumericId();
            String generateTime = String.valueOf(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()));
            StringBuilder sb = new StringBuilder("Digest user=");
            sb.append(UserInfoUtil.getUserInfo().getAccountName()).append(",");
            sb.append("nonce=").append(generateTime).append(":").append(nonce).append(",");
            // Same layout as addUserInfoHeaders, except that the action name hashed into the
            // response is addLoginAcct.
            sb.append("response=").append(CryptUtil.getMD5HexString(new StringBuilder(String.valueOf(UserInfoUtil.getUserInfo().getAccountPassword())).append(":").append(generateTime).append(":").append(nonce).append(":").append("addLoginAcct").toString()));
            connection.addRequestProperty("Authorization", sb.toString());
            if (SessionManager.getInstance().getToken() != null) {
                connection.addRequestProperty("Cookie", SessionManager.getInstance().getToken().split(";")[0]);
            }
        }
    }

    public static void addChgSubscriptionHeaders(URLConnection connection) {
        if (connection != null) {
            String nonce = NotepadUtils.randomNumericId();
            String generateTime = String.valueOf(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()));
            StringBuilder sb = new StringBuilder("Digest user=");
            sb.append(UserInfoUtil.getUserInfo().getAccountName()).append(",");
            sb.append("nonce=").append(generateTime).append(":").append(nonce).append(",");
            // Here the hashed action name is chgSubscription.
            sb.append("response=").append(CryptUtil.getMD5HexString(new StringBuilder(String.valueOf(UserInfoUtil.getUserInfo().getAccountPassword())).append(":").append(generateTime).append(":").append(nonce).append(":").append("chgSubscription").toString()));
            connection.addRequestProperty("Authorization", sb.toString());
            if (SessionManager.getInstance().getToken() != null) {
                connection.addRequestProperty("Cookie", SessionManager.getInstance().getToken().split(";")[0]);
            }
        }
    }
}
