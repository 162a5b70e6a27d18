/*
 * Sends one key down/up pair for the stored key code through Instrumentation, and logs any
 * exception instead of letting it escape the thread.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.app.Instrumentation;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class KeyEventRunnable implements Runnable {
    final HandwriteOperator operator;
    private final int keyCode;

    KeyEventRunnable(HandwriteOperator handwriteOperator, int code) {
        this.operator = handwriteOperator;
        this.keyCode = code;
    }

    @Override
    public final void run() {
        try {
            new Instrumentation().sendKeyDownUpSync(this.keyCode);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }
}
