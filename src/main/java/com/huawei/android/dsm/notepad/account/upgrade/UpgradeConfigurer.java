package com.huawei.android.dsm.notepad.account.upgrade;

import com.huawei.android.dsm.notepad.account.protocol.RequestConfigurer;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

/**
 * Sets up the plain-HTTP connection of an UpgradeRequest: the request method, timeouts, and a
 * connection that both sends the request body and reads the reply.
 */
final class UpgradeConfigurer implements RequestConfigurer {
    private final String method;

    UpgradeConfigurer(UpgradeRequest request, String method) {
        this.method = method;
    }

    @Override
    public void configure(HttpURLConnection connection) throws ProtocolException {
        connection.setRequestMethod(method);
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);
    }
}
