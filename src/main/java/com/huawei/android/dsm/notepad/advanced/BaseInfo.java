/*
 * Abstract base type with no fields and only an empty constructor.
 */
package com.huawei.android.dsm.notepad.advanced;

public abstract class BaseInfo {
    public BaseInfo() {
    }
}
