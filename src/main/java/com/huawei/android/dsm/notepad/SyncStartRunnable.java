/*
 * When run, registers the given done callback with the shared NoteServerSyncManager singleton;
 * running it only sets the listener and triggers nothing else.
 */
package com.huawei.android.dsm.notepad;

import com.huawei.android.dsm.notepad.nssync.sync.DoneListener;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;

final class SyncStartRunnable implements Runnable {
	SyncStartRunnable(final DoneListener callback) {
		this.callback = callback;
	}

	private final DoneListener callback;

	@Override
        public void run() {
            NoteServerSyncManager.getInstance().setDoneListener(callback);
        }
}
