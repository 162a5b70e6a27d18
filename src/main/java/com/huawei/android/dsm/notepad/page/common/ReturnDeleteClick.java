/*
 * Closes the note view with result code 16 and returns the note id to the caller in the _id extra.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.Intent;
import android.view.View;

final class ReturnDeleteClick implements View.OnClickListener {
	final CommonViewActivity activity;

	ReturnDeleteClick(CommonViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("_id", activity.mBookId);
		activity.setResult(16, intent);
		activity.finish();
	}
}
