/*
 * A background thread that ticks once a second until stopRunning is called. Each tick sends
 * uiHandler message 1 with the formatted recordSeconds and then increments that counter.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.os.Message;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class TimerThread extends Thread {
    /**
     * volatile, so the loop sees a change made by stopRunning on another thread.
     */
    private volatile boolean running = true;
    final VoiceImageActivity activity;

    public TimerThread(VoiceImageActivity act) {
        activity = act;
    }

    public final void stopRunning() {
        running = false;
    }

    @Override
    public final void run() {
        while (running) {
            try {
                sleep(1000L);
            } catch (InterruptedException e) {
                NotepadLogger.logException(null, e);
            }
            // Checked again after the sleep so no tick is sent once stopped; an interrupt only
            // cuts the sleep short and is logged.
            if (running) {
                Message message = new Message();
                message.obj = VoiceImageActivity.formatTime(activity.recordSeconds++);
                message.what = 1;
                activity.uiHandler.sendMessage(message);
            }
        }
    }
}
