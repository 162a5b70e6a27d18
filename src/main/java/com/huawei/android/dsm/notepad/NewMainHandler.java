/*
 * A handler that forwards every message unchanged to NewMainActivity.handleLoginMessage, on the
 * looper it is bound to.
 */
package com.huawei.android.dsm.notepad;

import android.os.Handler;
import android.os.Message;

final class NewMainHandler extends Handler {
    final NewMainActivity newMainActivity;

    NewMainHandler(NewMainActivity newMainActivity) {
        this.newMainActivity = newMainActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        NewMainActivity.handleLoginMessage(this.newMainActivity, message);
    }
}
