/*
 * Waits for the resource download named by taskId, polling once a second until the sync manager
 * stops reporting it as downloading or the activity is cancelled, then passes the outcome to the
 * activity.
 */
package com.huawei.android.dsm.notepad.page.gif;

import com.huawei.android.dsm.notepad.resource.ResourceSyncManager;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class SyncWaitTask implements Runnable {
    final GifViewActivity activity;
    private final String taskId;

    SyncWaitTask(final GifViewActivity activity, final String taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    public final void run() {
        boolean result = false;
        NotepadLogger.writeLog("GifViewActivity", new StringBuilder(String.valueOf(taskId)).append("Single wait for full sync...").toString());
        try {
            while (ResourceSyncManager.getInstance().isDownloading(taskId) && !activity.cancelled) {
                Thread.sleep(1000L);
            }
            // The result is true only when the wait ended without cancellation; an interrupt
            // leaves it false.
            if (!activity.cancelled) {
                result = true;
            }
        } catch (InterruptedException e) {
            NotepadLogger.logException(null, e);
            NotepadLogger.logException("GifViewActivity", e);
        }

        StringBuilder msg = new StringBuilder(String.valueOf(taskId));
        msg.append("wait end.");
        NotepadLogger.writeLog("GifViewActivity", msg.toString());
        // Reached after both a normal exit and an interrupt, so the activity gets the result
        // either way.
        GifViewActivity.onDownloadFinished(activity, result);
    }
}
