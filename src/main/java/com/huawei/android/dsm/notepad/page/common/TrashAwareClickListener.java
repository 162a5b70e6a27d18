/*
 * Click handler that opens a stored path and title in a map, except when the activity's mTrashFlag
 * is set; then the click is ignored.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class TrashAwareClickListener implements View.OnClickListener
{
    final CommonViewActivity activity;
	private final String path;
	private final String title;
	
	TrashAwareClickListener(CommonViewActivity activity, String path, String title)
    {
      this.activity = activity;
      this.path = path;
      this.title = title;
    }
	
	public final void onClick(View view)
    {
      if (!activity.mTrashFlag)
    	  NotepadUtils.openLocationInMap(path, title, activity);
    }
}
