/*
 * Callback with one method, onDone, invoked without arguments.
 */
package com.huawei.android.dsm.notepad.nssync.sync;

public interface DoneListener {
    void onDone();
}
