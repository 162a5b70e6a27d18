/*
 * When the task completes, shares the builder's text and the list through
 * SearchResultActivity.shareSelected, but only while the activity's isActive flag is true. The
 * builder is read only at completion, so anything appended to it before then is included.
 */
package com.huawei.android.dsm.notepad.search;

import com.huawei.android.dsm.notepad.util.TaskCallback;

import java.util.ArrayList;

final class SearchResultCallback implements TaskCallback {
	final SearchResultActivity activity;
	private final StringBuilder builder;
	private final ArrayList list;

	SearchResultCallback(SearchResultActivity activity,
			StringBuilder builder, ArrayList list) {
		this.activity = activity;
		this.builder = builder;
		this.list = list;
	}

	@Override
	public final void onComplete() {
		if (this.activity.isActive)
			SearchResultActivity.shareSelected(this.activity,
					this.builder.toString(), this.list);
	}
}
