/*
 * Blocks its thread, checking once a second, while ResourceSyncManager reports the title as
 * downloading and the owner's activity is not destroyed. It then reports through
 * onDownloadFinished. The flag is true when waiting ended with the activity alive, and false when
 * the activity was destroyed or the sleep was interrupted.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import com.huawei.android.dsm.notepad.resource.ResourceSyncManager;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

/**
 * Polls once a second while title is still downloading and the activity is not destroyed.
 */
final class SyncWaitTask implements Runnable {
    final DownloadResultListener owner;

    private final String title;

     SyncWaitTask(DownloadResultListener listener,
            String taskTitle) {
        super();
        owner = listener;
        title = taskTitle;
    }

    public void run() {
        NotepadLogger.writeLog("DownLoadFinigerResourcesActivity", title + "Single wait for full sync...");
        boolean hasError = false;
        try {
            while ((ResourceSyncManager.getInstance().isDownloading(title))
                    && (!owner.activity.destroyed)) {
                // The sleep blocks the running thread, so this task belongs on a worker thread.
                Thread.sleep(1000);
            }
            hasError = !owner.activity.destroyed;
        } catch (InterruptedException e) {
            NotepadLogger.logException(null, e);
            NotepadLogger.logException("DownLoadFinigerResourcesActivity", e);
        }
        NotepadLogger.writeLog("DownLoadFinigerResourcesActivity", title + "wait end.");
        // The callback runs on the same thread as this task, not necessarily the UI thread.
        owner.activity.onDownloadFinished(hasError);
    }
}
