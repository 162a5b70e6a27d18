/*
 * A handler that forwards each message, together with its owning activity, to the static
 * NotepadActivity.handleMessage, on the looper the handler was created on.
 */
package com.huawei.android.dsm.notepad;

import android.os.Handler;
import android.os.Message;

final class NotepadMessageHandler extends Handler {
    final NotepadActivity notepadActivity;

    NotepadMessageHandler(NotepadActivity notepadActivity) {
        this.notepadActivity = notepadActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        NotepadActivity.handleMessage(this.notepadActivity, message);
    }
}
