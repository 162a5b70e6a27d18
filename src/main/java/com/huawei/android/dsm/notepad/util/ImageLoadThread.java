/*
 * The single worker that drains ImageUtil's task queue, running each task on this thread.
 */
package com.huawei.android.dsm.notepad.util;

final class ImageLoadThread extends Thread {
    private ImageLoadThread() {
    }

    ImageLoadThread(byte b) {
        this();
    }

    @Override
    public final void run() {
        while (true) {
            try {
                // take is reached only when a task is waiting; every pass then sleeps 200 ms, and
                // an interrupt ends the loop.
                if (!ImageUtil.taskQueue.isEmpty()) {
                    ((Runnable) ImageUtil.taskQueue.take()).run();
                }
                Thread.sleep(200);
            } catch (InterruptedException e) {
                NotepadLogger.logException(null, e);
                return;
            }
        }
    }
}
