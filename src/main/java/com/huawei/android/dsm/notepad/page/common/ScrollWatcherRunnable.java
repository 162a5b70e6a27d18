/*
 * Polls bottomScroll's horizontal offset every 200 ms and stores each new value in lastScrollX.
 * Once two reads agree, it posts message what 1 with the offset in arg1.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.os.Message;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

/**
 * Runnable which waits until the scroll position stops changing and then
 * reports it to the handler.
 * 
 */
final class ScrollWatcherRunnable implements Runnable {

    /*package*/ ScrollWatcherRunnable(CommonActivity activity) {
        this.activity = activity;
    }

    private final CommonActivity activity; 

    @Override
    public final void run() {
        int x = activity.bottomScroll.getScrollX();
        while (true) {
            // For example, lastScrollX 0 and offset 300 store 300, sleep and read again; a second
            // 300 then reports 300. If the first read already equals lastScrollX, it reports at
            // once without sleeping.
            if (activity.lastScrollX != x) {
                activity.lastScrollX = x;
                try {
                    Thread.sleep(200L);
                    x = activity.bottomScroll.getScrollX();
                } catch (InterruptedException ie) {
                    // After an interrupt x is not re-read, so it equals lastScrollX and the next
                    // pass reports it.
                    NotepadLogger.logException(null, ie);
                }
            } else {
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = x;
                activity.handler.sendMessageDelayed(msg, 0L);
                break;
            }
        }
    }
}
