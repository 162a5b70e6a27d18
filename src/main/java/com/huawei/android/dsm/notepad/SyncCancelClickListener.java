/*
 * Click handler whose only action is to disable the NoteServerSyncManager singleton through
 * setEnabled(false); it changes nothing on the activity.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;

import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;

final class SyncCancelClickListener implements View.OnClickListener {
	final NotepadActivity activity;

	SyncCancelClickListener(final NotepadActivity activity) {
		this.activity = activity;
	}

	@Override
        public final void onClick(View v) {
            NoteServerSyncManager.getInstance().setEnabled(false);
        }
}
