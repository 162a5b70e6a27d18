/*
 * Click handler that opens a fixed path and title through NotepadUtils.openLocationInMap, using
 * the owning activity as context.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class CommonClickListener implements View.OnClickListener
{
    final CommonActivity activity;
	private final String path;
	private final String title;
	
	/**
	 * Path and title are captured when the listener is built, so later changes on the activity do
	 * not affect what a click opens.
	 */
	CommonClickListener(CommonActivity activity, String path, String title)
    {
      this.activity = activity;
      this.path = path;
      this.title = title;
    }
	public final void onClick(View view)
    {
		NotepadUtils.openLocationInMap(path, title, activity);
    }
}
