/*
 * Holds one process-wide session with a token and a service ID, created lazily under the class
 * lock. It sends the blocking service-token request, which writes back into these package-private
 * fields through ServiceTokenRequest.parseJson.
 */
package com.huawei.android.dsm.notepad.download;

/**
 * SessionManager.java<br>
 * Description: 鉴权相关
 */
public final class SessionManager {

    private static SessionManager instance;

    private SessionManager() {
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();

        }
        return instance;
    }

    String token;

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getToken() {
        return token;
    }

    String serviceId;

    public final void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * 阻塞的
     * 
     * @return 请求的解析结果
     */
    public final synchronized Object requestServiceToken() {
        // The method is synchronized on the instance, so concurrent callers wait their turn and
        // each sends its own request.
        ServiceTokenRequest request = new ServiceTokenRequest(this);
        return request.sendHttpRequest();
    }

    public final String getServiceId() {
        return serviceId;
    }

}
