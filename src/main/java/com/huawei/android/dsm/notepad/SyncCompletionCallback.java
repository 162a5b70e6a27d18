/*
 * Sync done listener that sends message code 7, with a null payload, to the static
 * NotepadActivity.syncCallback.
 */
package com.huawei.android.dsm.notepad;

import com.huawei.android.dsm.notepad.nssync.sync.DoneListener;

final class SyncCompletionCallback implements DoneListener {
	@Override
        public final void onDone() {
        	NotepadActivity.syncCallback.onMessage(7, null);
        }
}
