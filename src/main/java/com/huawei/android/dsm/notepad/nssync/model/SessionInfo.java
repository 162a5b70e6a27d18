/*
 * Mutable session state: user id, token, device id, server URL, retry count and a logged-in flag,
 * starting as null, 0 and false. isLoggedIn is set only through setLoggedIn and is not derived
 * from the token, so callers must keep the two in step themselves.
 */
package com.huawei.android.dsm.notepad.nssync.model;

public final class SessionInfo {
    private boolean isLoggedIn;
    private String mDeviceId;
    private int mRetryCount;
    private String mServerUrl;
    private String mToken;
    private String mUserId;

    public final String getUserId() {
        return this.mUserId;
    }

    public final void setToken(String token) {
        this.mToken = token;
    }

    public final void setLoggedIn(boolean loggedIn) {
        this.isLoggedIn = loggedIn;
    }

    public final void setRetryCount(int retryCount) {
        this.mRetryCount = retryCount;
    }

    public final boolean isLoggedIn() {
        return this.isLoggedIn;
    }

    public final void setUserId(String userId) {
        this.mUserId = userId;
    }

    public final int getRetryCount() {
        return this.mRetryCount;
    }

    public final void setServerUrl(String serverUrl) {
        this.mServerUrl = serverUrl;
    }

    public final String getServerUrl() {
        return this.mServerUrl;
    }

    public final void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }
}
