/*
 * SyncThread whose execute passes the manager and this task's name to
 * NoteServerSyncManager.runResourceTask, so that work runs on this thread once it is started.
 */
package com.huawei.android.dsm.notepad.nssync.server.sync;

final class ResourceTask extends SyncThread {
    final NoteServerSyncManager syncManager;

    ResourceTask(NoteServerSyncManager syncManager, String taskName) {
        super(syncManager, taskName);
        this.syncManager = syncManager;
    }

    @Override
    public final void execute() {
        NoteServerSyncManager.runResourceTask(this.syncManager, this.mTaskName);
    }
}
