/*
 * Receives the outcome of a resource download started for a GifViewActivity and passes it back to
 * that activity through its static helpers. Failures are forwarded with their task id and item. A
 * non-empty result list marks the task's resources complete, resets the sync state of each file
 * whose status is 0, then reports success and logs the list. onDone, onError and onToken do
 * nothing.
 */
package com.huawei.android.dsm.notepad.page.gif;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.nssync.common.SyncStateUtil;
import com.huawei.android.dsm.notepad.nssync.model.SortableItem;
import com.huawei.android.dsm.notepad.resource.SyncCallback;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.notes.thrift.FileInfo;

import java.util.Iterator;
import java.util.List;

final class DownloadCallback implements SyncCallback {
    final GifViewActivity activity;

    DownloadCallback(final GifViewActivity gifViewActivity) {
        activity = gifViewActivity;
    }

    public final void onDone() {
    }

    public final void onError(SortableItem item) {
    }

    public final void onToken(String token) {
    }

    public final void onFailure(String taskId, SortableItem item) {
        GifViewActivity.onDownloadFailed(activity, taskId, item);
    }

    public final void onResult(String taskId, List list) {
        boolean result;
        // An empty list only logs and returns, so the activity gets no completion call and nothing
        // is marked.
        if (list.isEmpty()) {
            NotepadLogger.writeLog("GifViewActivity",
                    new StringBuilder(String.valueOf(taskId))
                            .append(" onDownloadFinish：Resource is download before this task by open note.")
                            .toString());
            return;
        }
        // Marking is per task id, whatever each file's status is.
        BookDbHelper.markResourcesCompleted(taskId, DsmApp.getGlobalContext().getContentResolver());
        Iterator resourceIt = list.iterator();

        while (resourceIt.hasNext()) {
            FileInfo fileInfo = (FileInfo) resourceIt.next();
            // Files with any other status keep their sync state.
            if (fileInfo.getStatus() == 0) {
                SyncStateUtil.resetSyncState(fileInfo.getGuid());
            }
        }

        result = true;
        // Always reports true here; failed downloads reach the activity through onFailure instead.
        GifViewActivity.onDownloadFinished(activity, result);
        NotepadLogger.writeLog("GifViewActivity",
                new StringBuilder(String.valueOf(taskId)).append(" onSingleDownloadFinish：").append(list).toString());
    }
}
