/*
 * Saves the note, then adjusts its sync record according to what the save changed.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.ContentValues;

import com.huawei.android.dsm.notepad.nssync.common.NoteSyncConverter;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class SaveNoteRunnable implements Runnable {
	final CommonActivity activity;

	SaveNoteRunnable(CommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The needsSync state is read before and after saveBook so the branches below can tell
		// whether the save itself made the note dirty.
		boolean dirtyBefore = NotepadUtils.needsSync(activity.bookId, activity.getContentResolver());
		CommonActivity.saveBook(activity);
		boolean dirtyAfter = NotepadUtils.needsSync(activity.bookId, activity.getContentResolver());

		// When updateContentHash returns true or the title changed, the note gets sync state 1,
		// unless the save already left it needing sync.
		if (NoteSyncConverter.updateContentHash(activity.bookId) || activity.titleChanged) {
			if (!dirtyAfter) {
				SyncInfoDao.updateSyncInfo(activity.bookId, 1, null,
						activity.getContentResolver());
			}
		} else if (!activity.coverChanged) {
			// Example: with no hash, title or cover change, a note clean before the save and dirty
			// after it gets state 1 with dirty set back to 0.
			if (!dirtyBefore && dirtyAfter) {
				ContentValues values = new ContentValues();
				values.put("dirty", 0);
				SyncInfoDao.updateSyncInfo(activity.bookId, 1, values,
						activity.getContentResolver());
			}
		}
		NoteServerSyncManager.getInstance().setEnabled(false);
	}
}
