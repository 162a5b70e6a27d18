/*
 * Sends each touch to the activity's gestureScanner and reports it consumed only when the scanner
 * consumes it.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.MotionEvent;
import android.view.View;

final class ViewTouchListener implements View.OnTouchListener {
	final CommonViewActivity activity;

	ViewTouchListener(CommonViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.gestureScanner.onTouchEvent(event);
	}
}
