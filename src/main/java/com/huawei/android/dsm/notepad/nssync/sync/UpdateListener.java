/*
 * Callback with one method, onUpdate, which takes no arguments.
 */
package com.huawei.android.dsm.notepad.nssync.sync;

public interface UpdateListener {
    void onUpdate();
}
