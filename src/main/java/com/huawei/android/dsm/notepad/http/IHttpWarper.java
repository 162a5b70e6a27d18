/*
 * Applies request settings to a connection before it is sent.
 */
package com.huawei.android.dsm.notepad.http;

import java.io.IOException;
import java.net.HttpURLConnection;

public interface IHttpWarper {
    void warpConnection(HttpURLConnection httpURLConnection) throws IOException;
}
