/*
 * An interface that declares no methods.
 */
package com.huawei.android.dsm.notepad.http;

public interface LoginCheckCallback {
}
