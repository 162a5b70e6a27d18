package com.huawei.android.dsm.notepad.nssync.server.sync;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.nssync.sync.UpdateListener;

public final class NotepadRefreshListener implements UpdateListener {
    @Override
    public final void onUpdate() {
        NotepadActivity.syncCallback.onMessage(14, null);
    }
}
