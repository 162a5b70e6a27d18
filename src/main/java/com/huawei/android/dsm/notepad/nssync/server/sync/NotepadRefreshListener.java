package com.huawei.android.dsm.notepad.nssync.server.sync;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.nssync.sync.DoneListener;

public final class NotepadRefreshListener implements DoneListener {
    @Override
    public final void onDone() {
        NotepadActivity.syncCallback.onMessage(14, null);
    }
}
