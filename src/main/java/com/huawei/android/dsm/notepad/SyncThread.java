/*
 * Thread that registers a new NotepadRefreshListener as the server sync manager's done listener
 * and then shuts down the resource sync manager, running both calls off the thread that starts it.
 */
package com.huawei.android.dsm.notepad;

import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.nssync.server.sync.NotepadRefreshListener;
import com.huawei.android.dsm.notepad.resource.ResourceSyncManager;

final class SyncThread extends Thread {
	final NotepadActivity activity;

	SyncThread(final NotepadActivity activity) {
		this.activity = activity;
	}

	@Override
        public void run() {
            NoteServerSyncManager.getInstance().setDoneListener(
                    new NotepadRefreshListener());
            ResourceSyncManager.getInstance().shutdown();
        }
}
