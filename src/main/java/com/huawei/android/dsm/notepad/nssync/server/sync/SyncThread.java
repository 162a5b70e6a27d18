package com.huawei.android.dsm.notepad.nssync.server.sync;

import android.os.Looper;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

abstract class SyncThread extends Thread {
    protected volatile boolean mIsTaskCancled;
    private volatile boolean mIsTaskPrepare;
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
