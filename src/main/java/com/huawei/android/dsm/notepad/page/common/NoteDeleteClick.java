/*
 * Runs CommonActivity.runNoteDelete on the note id fixed when the listener was built, passing the
 * activity's deleteView.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

final class NoteDeleteClick implements View.OnClickListener {
	final CommonActivity activity;
	private final Long bookId;
	NoteDeleteClick(CommonActivity activity, Long bookId) {
		this.activity = activity;
		this.bookId = bookId;
	}

	@Override
	public void onClick(View v) {
		CommonActivity.runNoteDelete(activity, bookId, activity.deleteView);
	}
}
