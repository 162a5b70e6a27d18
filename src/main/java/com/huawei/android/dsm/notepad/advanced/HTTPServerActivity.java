/*
 * Declares an empty class with no fields or methods.
 */
package com.huawei.android.dsm.notepad.advanced;

public class HTTPServerActivity {
}
