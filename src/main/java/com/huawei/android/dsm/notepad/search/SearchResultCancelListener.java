package com.huawei.android.dsm.notepad.search;

import android.content.DialogInterface;

/**
 * Forwards a cancel of any dialog it is set on to cancelShare of the given activity.
 */
final class SearchResultCancelListener implements DialogInterface.OnCancelListener {
	final SearchResultActivity activity;

	SearchResultCancelListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		SearchResultActivity.cancelShare(this.activity);
	}
}
