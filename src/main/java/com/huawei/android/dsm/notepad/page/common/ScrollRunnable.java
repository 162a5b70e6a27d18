/*
 * Reads the bottom scroller's horizontal offset and passes it to
 * CommonActivity.updateArrowButtons.
 */
package com.huawei.android.dsm.notepad.page.common;

final class ScrollRunnable implements Runnable {
	final CommonActivity activity;

	ScrollRunnable(CommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int scrollX = activity.bottomScroll.getScrollX();
		CommonActivity.updateArrowButtons(activity, scrollX);
	}
}
