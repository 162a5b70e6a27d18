/*
 * HttpRequest subclass that posts device and user credentials over https to a fixed access-auth
 * endpoint. The token from the response is stored by HttpRequest.request into SessionManager. Only
 * the body, content type, URL and https flag differ from the base request.
 */
package com.huawei.android.dsm.notepad.resource;

import android.text.TextUtils;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.util.DeviceIdHelper;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

final class SessionRequest extends HttpRequest {
    final SessionManager manager;

    SessionRequest(SessionManager sessionManager) {
        this.manager = sessionManager;
    }

    @Override
    protected final void configureConnection(HttpURLConnection urlConn) throws ProtocolException {
        super.configureConnection(urlConn);
        // Runs after the base settings so the octet-stream content type is added to them.
        urlConn.setRequestProperty("Content-Type", "application/octet-stream");
    }

    @Override
    protected final byte[] getRequestBody() {
        // Without user info or a user token the body is empty, so the request is sent with no
        // body.
        if (UserInfoUtil.getUserInfo() == null || TextUtils.isEmpty(UserInfoUtil.getUserInfo().getUserToken())) {
            return new byte[0];
        }
        // Device type "0" goes with the DeviceIdHelper id. If that id equals "000000", the mhid is
        // used with type "5", and if the mhid is empty the uuid is used with type "6".
        String device = "0";
        String deviceID = DeviceIdHelper.getDeviceId();
        if ("000000".equals(deviceID)) {
            deviceID = NotepadUtils.getMhid(DsmApp.getCurrentContext());
            device = "5";
            if (TextUtils.isEmpty(deviceID)) {
                deviceID = NotepadUtils.getUuid(DsmApp.getCurrentContext());
                device = "6";
            }
        }
        String data = "serviceToken=" + UserInfoUtil.getUserInfo().getUserToken() + "&deviceType=" + device + "&deviceID=" + deviceID + "&appID=YOUR_APP_ID&siteID=" + UserInfoUtil.getUserInfo().getSiteId();
        NotepadLogger.writeLog("ResourceSessionManager", "MGW auth data ready");
        // Encoded with the platform default charset.
        return data.getBytes();
    }

    @Override
    public final String getUrl() {
        return "https://gateway.example/accessAuth";
    }

    @Override
    protected final boolean isHttps() {
        // Returning true routes the request through openHttpsConnection and leaves out the
        // Connection: close header.
        return true;
    }
}
