package com.huawei.android.dsm.notepad;

import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.nssync.server.sync.NotepadRefreshListener;

/**
 * Each run installs a new NotepadRefreshListener on the shared sync manager.
 */
final class SyncRunnable implements Runnable {
    final NotepadActivity activity;

    SyncRunnable(NotepadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        NoteServerSyncManager.getInstance().setDoneListener(new NotepadRefreshListener());
    }
}
