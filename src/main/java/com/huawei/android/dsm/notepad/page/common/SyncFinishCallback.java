/*
 * When the task completes, syncs the note by id and finishes the activity. If the activity's
 * action was SEND or SEND_MULTIPLE, it also tells NotepadActivity that the share is done.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.Intent;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.TaskCallback;

final class SyncFinishCallback implements TaskCallback {
	final CommonActivity activity;

	SyncFinishCallback(CommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		NotepadUtils.syncBookById(activity.bookId, activity.getContentResolver());
		activity.finish();
		if (Intent.ACTION_SEND.equals(activity.action) || Intent.ACTION_SEND_MULTIPLE.equals(activity.action)) {
			NotepadActivity.onShareFinished();
		}
	}
}
