/*
 * Handles the note view's messages: 9 reloads the view, 1 shows the advance_download_fail text in
 * a long toast, and 2 shows the advance_download_null text.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class ViewMessageHandler extends Handler {
	final CommonViewActivity activity;

	ViewMessageHandler(CommonViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Message 9 is the code that DownloadCallback and SingleWaitRunnable post; any code other
		// than 9, 1 or 2 is ignored.
		switch (msg.what) {
			case 9: {
				activity.reloadView();
				break;
			}
			case 1:
				Toast.makeText(activity, activity.getString(R.string.advance_download_fail), Toast.LENGTH_LONG).show();
				break;
			case 2:
				Toast.makeText(activity, activity.getString(R.string.advance_download_null), Toast.LENGTH_LONG).show();
				break;
		}
	}
}
