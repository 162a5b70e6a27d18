/*
 * Click handler that removes the note given at construction, disables the server sync manager and
 * then syncs deleted books.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.view.View;

import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class SyncDeleteClickListener implements View.OnClickListener {
	final NotepadActivity activity;

	SyncDeleteClickListener(final NotepadActivity activity,
			final ContentValues values) {
		this.activity = activity;
		this.values = values;
	}

	private final ContentValues values;

	@Override
        public final void onClick(View v) {
            // Removal comes first, so syncDeletedBooks runs only after the note is gone.
            NotepadActivity.removeNote(activity, values);
            NoteServerSyncManager.getInstance().setEnabled(false);
            NotepadUtils.syncDeletedBooks();
        }
}
