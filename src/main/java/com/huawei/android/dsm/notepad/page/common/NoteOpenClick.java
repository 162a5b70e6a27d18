/*
 * Runs CommonActivity.runNoteAction on the fixed note id, with the activity's openView as the view
 * argument.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

final class NoteOpenClick implements View.OnClickListener {
	final CommonActivity activity;
	private final Long bookId;
	NoteOpenClick(CommonActivity activity, Long bookId) {
		this.activity = activity;
		this.bookId = bookId;
	}

	@Override
	public void onClick(View v) {
		CommonActivity.runNoteAction(activity, bookId, activity.openView);
	}
}
