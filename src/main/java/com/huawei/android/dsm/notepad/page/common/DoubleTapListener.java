/*
 * Opens the note's edit page on a double tap and leaves the other tap callbacks unhandled.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class DoubleTapListener implements GestureDetector.OnDoubleTapListener {
	final CommonViewActivity activity;

	DoubleTapListener(CommonViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		activity.activityFlag = false;
		activity.gotoEditPage(); // 双击事件，打开记事本
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		// Returning false for the double-tap event stream and for confirmed single taps leaves
		// them to other handlers.
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}
}
