/*
 * On click, opens the location in a map using the stored subject and body, unless the note is in
 * the trash.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class ShareNoteClickListener implements View.OnClickListener{
	private final String subject;
	private final String body;
	final WebViewActivity activity;

    ShareNoteClickListener(WebViewActivity act, String subject, String body) {
    	activity = act;
    	this.subject = subject;
    	this.body = body;
    }
	
	@Override
	public final void onClick(View v) {
    	// Without braces, the trash check governs only the following call.
    	if (!activity.mTrashFlag)
    	NotepadUtils.openLocationInMap(subject, body, activity);
	}	
}
