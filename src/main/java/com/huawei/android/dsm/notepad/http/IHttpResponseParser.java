/*
 * Parses a response stream of a given length into a boolean outcome.
 */
package com.huawei.android.dsm.notepad.http;

import java.io.InputStream;

public interface IHttpResponseParser {
    boolean parseResponse(InputStream inputStream, int i);
}
