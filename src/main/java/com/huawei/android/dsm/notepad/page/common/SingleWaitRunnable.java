/*
 * Waits until one resource has finished downloading, checking once per second, and then posts
 * message 9 to the activity's mDownHandler.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.os.Message;

import com.huawei.android.dsm.notepad.resource.ResourceSyncManager;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class SingleWaitRunnable implements Runnable {
	final CommonViewActivity activity;
	private final String resourceId;
	SingleWaitRunnable(CommonViewActivity activity, String resourceId) {
		this.activity = activity;
		this.resourceId = resourceId;
	}

	@Override
	public void run() {
		NotepadLogger.writeLog("CommonViewActivity", resourceId + "Single wait for full sync...");
		try {
			// Polls once per second while the note is downloading and the activity has not quit.
			while (ResourceSyncManager.getInstance().isDownloading(resourceId) && activity != null
					&& !activity.mIsQuit) {
				Thread.sleep(1000);
			}
		} catch (InterruptedException e) {
			// An interrupt ends the wait early, but message 9 is still posted below.
			NotepadLogger.logException(null, e);
		}
		// The message is sent even when the loop ended because the activity quit rather than
		// because the download finished.
		if (activity != null) {
			Message msg = new Message();
			msg.what = 9;
			activity.mDownHandler.sendMessage(msg);
			NotepadLogger.writeLog("CommonViewActivity", resourceId + "wait end.");
		}
	}
}
