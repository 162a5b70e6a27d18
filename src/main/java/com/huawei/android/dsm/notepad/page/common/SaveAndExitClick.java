/*
 * Leaves the note view. It removes the note's shortcut and deactivates the note's sync info. It
 * then refreshes the detail widget, disables the server sync manager, syncs deleted books and
 * finishes the activity.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.Intent;
import android.view.View;

import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.ShortCutUtil;

final class SaveAndExitClick implements View.OnClickListener {
	final CommonViewActivity activity;

	SaveAndExitClick(CommonViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		// The shortcut to remove is identified by the note's build time.
		intent.putExtra("build_time", activity.mBuildTime);
		ShortCutUtil.removeShortcut(activity, intent);
		if (activity.mAction != null
				&& activity.mAction.contains(
						"com.huawei.android.dsm.notepad.calendar.view")) {
			SyncInfoDao.deactivateByRefId(activity.mBookId,
					activity.getContentResolver());
		}

		SyncInfoDao.deactivateByRefId(activity.mBookId,
				activity.getContentResolver());
		NotepadUtils.refreshDetailWidget(activity);
		NoteServerSyncManager.getInstance().setEnabled(false);
		NotepadUtils.syncDeletedBooks();
		// The activity finishes only after all storage and sync calls above have been made.
		activity.finish();
	}
}
