/*
 * Keeps one process-wide session object whose volatile token is shared between setToken and
 * getToken across threads. It starts token authentication through MemAuthRequest only when a user
 * token exists.
 */
package com.huawei.android.dsm.notepad.util;

import android.text.TextUtils;

public final class MemSessionManager {
    private static MemSessionManager instance;
    private volatile String token;

    private MemSessionManager() {
    }

    /**
     * The instance is created lazily on the first call; the method lock and the inner block both
     * hold the same class monitor.
     */
    public static synchronized MemSessionManager getInstance() {
        MemSessionManager memSessionManager;
        synchronized (MemSessionManager.class) {
            if (instance == null) {
                instance = new MemSessionManager();
            }
            memSessionManager = instance;
        }
        return memSessionManager;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getToken() {
        return this.token;
    }

    public final void authenticate() {
        // This is the same user-info and token check MemAuthRequest repeats when it builds its
        // body.
        if (UserInfoUtil.getUserInfo() != null && !TextUtils.isEmpty(UserInfoUtil.getUserInfo().getUserToken())) {
            new MemAuthRequest(this, (byte) 0).requestWithCookies("https://mem.service.example/mem/serviceTokenAuth");
        }
    }
}
