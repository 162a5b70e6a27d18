package com.huawei.android.dsm.notepad.page.common;

import android.database.ContentObserver;
import android.os.Handler;

final class NoteContentObserver extends ContentObserver {
	final CommonViewActivity activity;

	NoteContentObserver(
			CommonViewActivity activity, Handler handler
	) {
		super(handler);
		this.activity = activity;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		// A change announced by the media store (not by this observer) rebuilds the content; the
		// layout is emptied first so views are not added twice.
		if (!selfChange) {
			activity.mContentLayout.removeAllViews();
			activity.setContent(activity.mCommonContent);
		}
	}
}
