/*
 * Sends one key press and release for a stored key code, and logs any failure.
 */
package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.app.Instrumentation;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class KeyEventSender implements Runnable {
    final HandWriteTextRenderer renderer;
    private final int keyCode;

    KeyEventSender(HandWriteTextRenderer renderer, int code) {
        this.renderer = renderer;
        keyCode = code;
    }

    @Override
    public final void run() {
        try {
            // Instrumentation's synchronous key injection cannot run on the main thread, which is
            // why callers start this on its own thread.
            new Instrumentation().sendKeyDownUpSync(keyCode);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }
}
