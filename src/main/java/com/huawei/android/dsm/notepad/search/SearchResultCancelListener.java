package com.huawei.android.dsm.notepad.search;

import android.content.DialogInterface;

/**
 * Forwards a cancel of any dialog it is set on to access$4800 of the given activity.
 */
final class SearchResultCancelListener implements DialogInterface.OnCancelListener {
	final SearchResultActivity activity;

	SearchResultCancelListener(SearchResultActivity paramSearchResultActivity) {
		this.activity = paramSearchResultActivity;
	}

	@Override
	public final void onCancel(DialogInterface paramDialogInterface) {
		SearchResultActivity.cancelShare(this.activity);
	}
}
