/*
 * Finishes the activity with result code 17 and the book id under "_id", so the caller gets the id
 * of the open book.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.Intent;
import android.view.View;

final class ReturnBookIdClickListener implements View.OnClickListener{
	final WebViewActivity activity;

	ReturnBookIdClickListener(WebViewActivity act) {
		activity = act;
	}
	
	@Override
	public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("_id", activity.mBookId);
        activity.setResult(17, intent);
        activity.finish();
	}
}
