/*
 * Receives the results of a note's resource downloads. A non-empty result marks the task's
 * resources completed, resets the sync state of each file whose status is 0, and posts message 9
 * to the activity's mDownHandler. An empty result is only logged. Failures go to
 * handleDownloadException, and the token, error and done callbacks do nothing.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.os.Message;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.nssync.common.SyncStateUtil;
import com.huawei.android.dsm.notepad.nssync.model.SortableItem;
import com.huawei.android.dsm.notepad.resource.SyncCallback;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.notes.thrift.FileInfo;

import java.util.List;

final class DownloadCallback implements SyncCallback {
	final CommonViewActivity activity;

	DownloadCallback(CommonViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String taskId, SortableItem task) {
		activity.handleDownloadException(taskId, task);
	}

	@Override
	public void onResult(String taskId, List results) {
		// Going by the log text below, an empty list means the resource was already fetched when
		// the note was opened.
		if (!results.isEmpty()) {
			// 有结果，设置为completed状态
			BookDbHelper.markResourcesCompleted(taskId, DsmApp.getGlobalContext().getContentResolver());
			for (FileInfo i : (List<FileInfo>) results) {
				// Only files reporting status 0 get their sync state reset; other statuses are
				// left as they are.
				if (i.getStatus() == 0) {
					SyncStateUtil.resetSyncState(i.getGuid());
				}
			}
			if (activity != null) {
				Message msg = new Message();
				msg.what = 9;
				activity.mDownHandler.sendMessage(msg);
			}
			NotepadLogger.writeLog("CommonViewActivity", taskId + " onSingleDownloadFinish：" + results);
		} else {
			NotepadLogger.writeLog("CommonViewActivity", taskId
					+ " onDownloadFinish：Resource is download before this task by open note.");
		}
	}

	@Override
	public void onToken(String taskId) {

	}

	@Override
	public void onError(SortableItem task) {

	}

	@Override
	public void onDone() {

	}
}
