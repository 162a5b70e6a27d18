/*
 * Inserts a string at an offset between 0 and the length: insertAt("abc", 1, "X") gives "aXbc".
 */
package com.huawei.android.dsm.notepad.util;

public final class StringInsertUtil {
    public static String insertAt(String target, int offset, String toBeInserted) {
        return target.substring(0, offset) + toBeInserted + target.substring(offset);
    }
}
