/*
 * Forwards every message to ShareActivity.handleMessageImpl on the looper of the thread that
 * created the handler.
 */
package com.huawei.android.dsm.notepad;

import android.os.Handler;
import android.os.Message;

final class ShareMessageHandler extends Handler {
    final ShareActivity activity;

    ShareMessageHandler(ShareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.activity.handleMessageImpl(msg);
    }
}
