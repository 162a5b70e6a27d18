/*
 * Callback that takes a numeric message code with an optional object, plus a setter for an Android
 * Handler.
 */
package com.huawei.android.dsm.notepad.nssync.callback;

import android.os.Handler;

public interface MessageCallback {
    void onMessage(int what, Object obj);

    void setHandler(Handler handler);
}
