/*
 * Contract for setting the method, timeouts and headers on an HTTP connection before it is used.
 */
package com.huawei.android.dsm.notepad.download;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

public interface ConnectionConfigurer {
    void configure(HttpURLConnection connection) throws ProtocolException;
}
