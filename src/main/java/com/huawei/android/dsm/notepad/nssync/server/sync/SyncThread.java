/*
 * Base thread for sync work: run simply calls the subclass's execute. cancel sets a volatile flag
 * that execute can poll through isCancelled, and also closes the manager's syncClient if there is
 * one.
 */
package com.huawei.android.dsm.notepad.nssync.server.sync;

import android.os.Looper;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

abstract class SyncThread extends Thread {
    /**
     * Volatile so that a cancel from another thread is seen by the running task.
     */
    protected volatile boolean mIsTaskCancled;
    private volatile boolean mIsTaskPrepare;
    private int mTaskCount;
    protected String mTaskName;
    final NoteServerSyncManager syncManager;

    public abstract void execute();

    public SyncThread(NoteServerSyncManager syncManager, String taskName) {
        this.syncManager = syncManager;
        this.mTaskName = taskName;
        this.mIsTaskCancled = false;
    }

    public final boolean isCancelled() {
        return this.mIsTaskCancled;
    }

    public final void cancel() {
        NotepadLogger.writeLog("NoteServerSyncManager", "mIsTaskCancled");
        this.mIsTaskCancled = true;
        if (this.syncManager.syncClient != null) {
            NotepadLogger.writeLog("NoteServerSyncManager", "mMEMThttpClient.close");
            this.syncManager.syncClient.close();
        }
    }

    /** Lets other threads run between the thumbnails a sync draws. */
    public final void waitIfPaused() {
        Thread.yield();
    }

    /** Counts a piece of work the run started (a thumbnail). */
    public final synchronized void addTask() {
        this.mTaskCount++;
    }

    /**
     * Looper.prepare sets up the calling thread's looper and throws on a second call for the same
     * thread; the flag lets only the first call per SyncThread through.
     */
    public final void prepareLooper() {
        if (!this.mIsTaskPrepare) {
            Looper.prepare();
            this.mIsTaskPrepare = true;
        }
    }

    @Override
    public void run() {
        execute();
    }
}
