/*
 * Turns message codes into long toasts shown on the calendar activity: what 1 shows the
 * download-failure text, what 2 the empty-download text, and any other code is ignored.
 */
package com.huawei.android.dsm.notepad;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * toast handler
 */
final class DownloadToastHandler extends Handler {

	/**
	 * Serves as both the toast context and the source of the strings.
	 */
	final HandlerCalendarActivity activity;

	DownloadToastHandler(HandlerCalendarActivity calendarActivity) {
		activity = calendarActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Toast.makeText(
					activity,
					activity.getString(R.string.advance_download_fail),
					Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(
					activity,
					activity.getString(R.string.advance_download_null),
					Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}

}
