package com.huawei.android.dsm.notepad.nssync.backgroundsyncservice;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.nssync.sync.DoneListener;

/**
 * Notifies the running NotepadActivity once a sync reports done, through its sync callback (event
 * 7, a list refresh).
 */
public final class BackgroundSyncTrigger implements DoneListener {
    @Override
    public final void onDone() {
        NotepadActivity.syncCallback.onMessage(7, null);
    }
}
