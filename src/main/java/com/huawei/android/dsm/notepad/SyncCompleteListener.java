/*
 * Done listener that forwards completion to the activity's static syncCallback as message 7 with
 * no payload. syncCallback must be set before onDone fires.
 */
package com.huawei.android.dsm.notepad;

import com.huawei.android.dsm.notepad.nssync.sync.DoneListener;

final class SyncCompleteListener implements DoneListener {
    final NotepadActivity activity;

    SyncCompleteListener(NotepadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        NotepadActivity.syncCallback.onMessage(7, null);
    }
}
