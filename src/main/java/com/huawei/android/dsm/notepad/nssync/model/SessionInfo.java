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

    public final void setToken(String str) {
        this.mToken = str;
    }

    public final void setLoggedIn(boolean z) {
        this.isLoggedIn = z;
    }

    public final void setRetryCount(int i) {
        this.mRetryCount = i;
    }

    public final boolean isLoggedIn() {
        return this.isLoggedIn;
    }

    public final void setUserId(String str) {
        this.mUserId = str;
    }

    public final int getRetryCount() {
        return this.mRetryCount;
    }

    public final void setServerUrl(String str) {
        this.mServerUrl = str;
    }

    public final String getServerUrl() {
        return this.mServerUrl;
    }

    public final void setDeviceId(String str) {
        this.mDeviceId = str;
    }
}
