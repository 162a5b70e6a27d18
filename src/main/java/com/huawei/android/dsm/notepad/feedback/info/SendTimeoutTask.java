/*
 * Waits on a background thread until the area lookup has finished or sending has been cancelled,
 * then posts message 2 so the handler submits.
 */
package com.huawei.android.dsm.notepad.feedback.info;

import android.os.Message;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class SendTimeoutTask implements Runnable {

    /** source activity to binding */
    final FeedbackActivity activity;

    /**
     * Constructor with source activity binding
     * @param activity binding activity
     */
    SendTimeoutTask(FeedbackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The do-while sleeps at least once, so submission happens at least 500 ms after the tap,
        // with checks every 500 ms.
        do {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                NotepadLogger.logException(FeedbackActivity.class.getSimpleName(),e);
            }
        } while (!activity.locationDone && activity.sending);
        
        // Checked again so that a cancel made during the wait posts no submit message.
        if (activity.sending) {
            Message msg = new Message();
            msg.what = 2;
            activity.handler.sendMessage(msg);
        }
    }
}
