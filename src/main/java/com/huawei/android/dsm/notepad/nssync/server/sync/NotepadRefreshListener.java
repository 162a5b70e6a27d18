package com.huawei.android.dsm.notepad.nssync.server.sync;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.nssync.sync.DoneListener;
import com.huawei.android.dsm.notepad.nssync.sync.UpdateListener;

/**
 * Refreshes the notes list (event 14) when a sync it started is done, or when a sync it cancelled
 * has stopped: callers hand it to setDoneListener and to setUpdateListener.
 */
public final class NotepadRefreshListener implements DoneListener, UpdateListener {
    @Override
    public final void onDone() {
        NotepadActivity.syncCallback.onMessage(14, null);
    }

    @Override
    public final void onUpdate() {
        NotepadActivity.syncCallback.onMessage(14, null);
    }
}
