/*
 * A sync message callback that passes each what and data pair, together with the handler given to
 * setHandler, to NotepadActivity.dispatchSyncResult. Until setHandler runs, that handler is null.
 */
package com.huawei.android.dsm.notepad;

import android.os.Handler;

import com.huawei.android.dsm.notepad.nssync.callback.MessageCallback;

final class NotepadSyncCallback implements MessageCallback {
    private Handler handler;

    @Override
    public final void onMessage(int what, Object data) {
        NotepadActivity.dispatchSyncResult(what, data, this.handler);
    }

    @Override
    public final void setHandler(Handler handler) {
        this.handler = handler;
    }
}
