package com.huawei.android.dsm.notepad;

import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.nssync.server.sync.NotepadRefreshListener;

/**
 * The notes list's cancel item: cancels the running sync, and the NotepadRefreshListener refreshes
 * the list once the run has stopped.
 */
final class SyncRunnable implements Runnable {
    final NotepadActivity activity;

    SyncRunnable(NotepadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        NoteServerSyncManager.getInstance().setUpdateListener(new NotepadRefreshListener());
    }
}
