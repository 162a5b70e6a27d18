/*
 * Builds the service-token authentication request that SessionManager sends through
 * JsonHttpRequest: a POST over HTTPS whose body is a UTF-8 JSON object with the current user's
 * token, an app ID, device details and a login channel. The overrides supply the URL, method,
 * header and body, and parseJson reads the reply, clearing SessionManager's token when returnCode
 * is not "00000000".
 */
package com.huawei.android.dsm.notepad.download;

import android.os.Build;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.http.JsonHttpRequest;
import com.huawei.android.dsm.notepad.util.DeviceIdHelper;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.ServerSetting;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ServiceTokenRequest.java<br>
 * Description: 获取service token的鉴权请求
 */
final class ServiceTokenRequest extends JsonHttpRequest {

    /**
     * Session whose package-private fields parseJson writes back to.
     */
    final SessionManager session;

    ServiceTokenRequest(SessionManager session) {
        super();
        this.session = session;
    }

    @Override
    public final String getUrl() {

        return ServerSetting.url("https://203.0.113.10:443/DSMMessage/serviceTokenAuth.action");
    }

    @Override
    protected final byte[] getOutputData() {
        try {
            JSONObject send = new JSONObject();

            send.put("serviceToken", UserInfoUtil.getUserInfo().getUserToken());
            send.put("appID", "YOUR_APP_ID");

            // Device details sit in their own try, so a failure there drops only the deviceInfo
            // object and the request is still sent without it.
            try {
                JSONObject deviceInfo = new JSONObject();
                deviceInfo.put("deviceType", 0);
                deviceInfo.put("deviceID", DeviceIdHelper.getDeviceId());
                deviceInfo.put("terminalType", Build.BRAND);
                send.put("deviceInfo", deviceInfo);
            } catch (JSONException e) {
                NotepadLogger.logException(null, e);
            }
            send.put("loginChannel", "005000000");
            // 日志中不输出token
            JSONObject logged = new JSONObject(send.toString());
            logged.put("serviceToken", "***");
            NotepadLogger.writeLog("SeccsionManager", "tpf session data==" + logged.toString());
            return send.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            NotepadLogger.logException(null, e);
        } catch (UnsupportedEncodingException e) {
            NotepadLogger.logException(null, e);

        }
        // Reached only when building or encoding the JSON failed; the body then comes from the
        // base class.
        return super.getOutputData();
    }

    @Override
    protected final boolean isTPFAddress() {
        return true;
    }

    @Override
    protected final boolean isHttpsConnection() {
        return true;
    }

    @Override
    protected final void warpConnection(HttpURLConnection connection) throws ProtocolException {
        super.warpConnection(connection);
        // Set after the base configuration so that this Content-Type replaces any value the base
        // applied.
        connection.setRequestProperty("Content-Type", "application/octet-stream");
    }

    @Override
    protected final String getHttpMethod() {
        return "POST";
    }

    @Override
    protected final Object parseJson(String jsonStr) {
        JSONObject json = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                json = new JSONObject(jsonStr);
                // A reply without returnCode leaves the token untouched, and any other code than
                // "00000000" sets it to null; the parsed object is returned either way. Empty text
                // returns null.
                if (json.has("returnCode")) {
                    String returnCode = json.getString("returnCode");
                    if (!"00000000".equals(returnCode)) {
                        session.token = null;
                    }
                }
            } catch (JSONException e) {

                session.serviceId = null;
                json = null;
            }
        }
        return json;
    }

}
