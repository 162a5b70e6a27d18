package com.huawei.android.dsm.notepad.page.common.gps;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

/**
 * Runs the owner's queued tasks one at a time. It ends after an idle minute with nothing queued,
 * or when interrupted.
 */
final class WorkerThread extends Thread {
    final SingleThreadWorker owner;
    boolean finished;

    private WorkerThread(SingleThreadWorker owner) {
        this.owner = owner;
    }

    WorkerThread(SingleThreadWorker owner, byte unused) {
        this(owner);
    }

    @Override
    public final void run() {
        // Each task is removed only after it has run, so the head stays in the queue while it
        // executes. An exception from a task is logged and the loop goes on.
        while (true) {
            if (!this.owner.tasks.isEmpty()) {
                try {
                    ((Runnable) this.owner.tasks.get(0)).run();
                } catch (RuntimeException e) {
                    NotepadLogger.logException("ThreadSingleWorker", e);
                }
                this.owner.tasks.remove(0);
                continue;
            }
            synchronized (SingleThreadWorker.lock) {
                try {
                    // Stay idle for up to a minute; new tasks resume the loop, otherwise the thread ends
                    if (this.owner.tasks.isEmpty()) {
                        SingleThreadWorker.lock.wait(60000L);
                    }
                    if (!this.owner.tasks.isEmpty()) {
                        continue;
                    }
                    // Set before returning so the owner can tell this thread has stopped.
                    this.finished = true;
                } catch (InterruptedException e) {
                    NotepadLogger.logException("ThreadSingleWorker", e);
                    this.finished = true;
                }
                return;
            }
        }
    }
}
