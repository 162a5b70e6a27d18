/*
 * Builds the body of a token-authentication POST sent over HTTPS as an octet stream. The body is a
 * form-style string holding the user's service token, a device id with a type code, the site id
 * and the client version. It is logged with the token masked. When there is no user info or the
 * token is empty, the superclass body is sent instead.
 */
package com.huawei.android.dsm.notepad.util;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.account.protocol.RequestConfigurer;
import com.huawei.android.dsm.notepad.account.protocol.StringHttpHelper;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

final class MemAuthRequest extends StringHttpHelper {
    final MemSessionManager owner;

    private MemAuthRequest(MemSessionManager owner) {
        this.owner = owner;
    }

    MemAuthRequest(MemSessionManager owner, byte b) {
        this(owner);
    }

    @Override
    protected final void configureConnection(HttpURLConnection connection) throws ProtocolException {
        // The base setup runs first, so setting Content-Type afterwards replaces any value it gave
        // that header.
        super.configureConnection(connection);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
    }

    @Override
    protected final String getMethod() {
        return "POST";
    }

    @Override
    protected final boolean isHttps() {
        return true;
    }

    @Override
    protected final RequestConfigurer createRequestHook() {
        return null;
    }

    @Override
    protected final byte[] getRequestBody() {
        if (UserInfoUtil.getUserInfo() == null || TextUtils.isEmpty(UserInfoUtil.getUserInfo().getUserToken())) {
            return super.getRequestBody();
        }
        // The type code starts at "0" for the primary id. If that id is "000000", it switches to
        // the Mhid with code "5", and if that is empty, to a UUID with code "6".
        String deviceType = "0";
        String deviceID = DeviceIdHelper.getDeviceId();
        if ("000000".equals(deviceID)) {
            deviceID = NotepadUtils.getMhid(DsmApp.getCurrentContext());
            deviceType = "5";
            if (TextUtils.isEmpty(deviceID)) {
                deviceID = NotepadUtils.getUuid(DsmApp.getCurrentContext());
                deviceType = "6";
            }
        }
        String appVersion = "";
        // If the package is not found, appVersion stays empty and clientVersion is sent as just
        // "android_".
        try {
            appVersion = DsmApp.getCurrentContext().getPackageManager().getPackageInfo(DsmApp.getCurrentContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            NotepadLogger.logException(null, e);
        }
        String data = "serviceToken=" + UserInfoUtil.getUserInfo().getUserToken() + "&appID=YOUR_APP_ID&deviceType=" + deviceType + "&deviceID=" + deviceID + "&siteID=" + UserInfoUtil.getUserInfo().getSiteId() + "&clientVersion=android_" + appVersion;
        // The service token is masked before logging
        NotepadLogger.writeLog("MemSessionManager", "MEM auth data:" + data.replace("serviceToken=" + UserInfoUtil.getUserInfo().getUserToken(), "serviceToken=***"));
        // getBytes() encodes with the platform default charset.
        return data.getBytes();
    }
}
