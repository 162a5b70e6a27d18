/*
 * Sync message callback that forwards only code 2 to a handler set later through setHandler; until
 * a handler is set, every message is dropped.
 */
package com.huawei.android.dsm.notepad.page.map;

import android.os.Handler;

import com.huawei.android.dsm.notepad.nssync.callback.MessageCallback;

final class SyncListener implements MessageCallback {
    SyncListener(final MapNotesActivity mapNotesActivity) {
        handler = null;
        activity = mapNotesActivity;
    }

    public final void onMessage(final int what, final Object srcTable) {
        // Code 2 is re-sent to the handler as an empty message with the same code.
        if ((handler != null) && 2 == what) {
            handler.sendEmptyMessage(2);
        }
    }

    public final void setHandler(final Handler handler) {
        this.handler = handler;
    }

    private final MapNotesActivity activity;
    private Handler handler;
}
