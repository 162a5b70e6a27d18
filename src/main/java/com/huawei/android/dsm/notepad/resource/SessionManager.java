/*
 * Process-wide singleton holding the session cookie token. HttpRequest.request stores the token
 * when a 200 response carries Set-Cookie. refreshSession sends a SessionRequest, which posts
 * credentials and relies on that same path to store the new token. getToken may return null before
 * any successful refresh or after clearToken.
 */
package com.huawei.android.dsm.notepad.resource;

import android.text.TextUtils;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

public final class SessionManager {
    private static SessionManager instance;
    private boolean refreshing;
    /**
     * Volatile so a token set by one thread is visible to readers on other threads without
     * locking.
     */
    private volatile String token = null;

    private SessionManager() {
    }

    /**
     * The synchronized method and the inner block both lock the SessionManager class. The instance
     * is created lazily on the first call.
     */
    public static synchronized SessionManager getInstance() {
        SessionManager sessionManager;
        synchronized (SessionManager.class) {
            if (instance == null) {
                instance = new SessionManager();
            }
            sessionManager = instance;
        }
        return sessionManager;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getToken() {
        return this.token;
    }

    public final void clearToken() {
        this.token = null;
    }

    /**
     * Concurrent callers run one at a time, so a second caller waits and then sends its own
     * request. The refreshing flag only stops a re-entrant call made on the same thread while a
     * request is running.
     */
    public final synchronized void refreshSession() {
        if (!this.refreshing) {
            this.refreshing = true;
            HttpRequest helper = new SessionRequest(this);
            String url = helper.getUrl();
            if (url != null) {
                NotepadLogger.writeLog("ResourceHttpHelper", "Get session from MGW...");
                // A null or empty URL skips the request.
                if (!TextUtils.isEmpty(url)) {
                    helper.request(url);
                }
            }
            this.refreshing = false;
        }
    }
}
