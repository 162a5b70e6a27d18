/*
 * Deletes one note on a worker thread and sends 512 on success or 768 on failure to the deleter's
 * handler. If a cancel came before it ran, it deletes nothing and sends no message.
 */
package com.huawei.android.dsm.notepad.category;

import android.content.ContentValues;
import android.os.Message;

final class SingleDeleteThread extends Thread {
    private final ContentValues values;
    final NoteDeleter helper;

    SingleDeleteThread(NoteDeleter helper, ContentValues values) {
        super();
        this.helper = helper;
        this.values = values;
    }

    @Override
    public void run() {
        if (!helper.cancelled) {
            boolean success = helper.removeNote(values);
            Message msg = helper.handler.obtainMessage();
            if (success) {
                msg.what = 512;
            } else {
                msg.what = 768;
            }
            helper.handler.sendMessage(msg);
        }
    }
}
