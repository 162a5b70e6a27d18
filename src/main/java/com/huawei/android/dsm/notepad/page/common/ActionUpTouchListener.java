/*
 * Starts the activity's worker through CommonActivity.startWorker each time a finger lifts off the
 * view.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.MotionEvent;
import android.view.View;

final class ActionUpTouchListener implements View.OnTouchListener {
	final CommonActivity activity;

	ActionUpTouchListener(CommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_UP) {
			CommonActivity.startWorker(activity);
		}
		// Returning false leaves the touch unconsumed, so the view still handles it normally.
		return false;
	}
}
