/*
 * Its boolean parse result is what HttpRequest returns as the request result.
 */
package com.huawei.android.dsm.notepad.http;

public interface ResponseParser {
    boolean parse();
}
