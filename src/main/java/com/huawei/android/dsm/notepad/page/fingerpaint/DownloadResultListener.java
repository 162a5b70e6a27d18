/*
 * Handles the outcome of one note's resource download started by DownLoadFinigerResourcesActivity.
 * A non-empty result marks the note's sync record as having complete resources, resets the sync
 * state of each file whose status is 0, then tells the activity the download finished. An empty
 * result is only logged. A failure labelled task_running hands this listener and the note id to a
 * SyncWaitTask on a new thread; any other failure finishes the activity. onDone, onError and
 * onToken do nothing.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.ContentValues;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.nssync.common.SyncStateUtil;
import com.huawei.android.dsm.notepad.nssync.model.SortableItem;
import com.huawei.android.dsm.notepad.resource.SyncCallback;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.notes.thrift.FileInfo;

import java.util.List;

final class DownloadResultListener implements SyncCallback {
    final DownLoadFinigerResourcesActivity activity;

    DownloadResultListener(DownLoadFinigerResourcesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(String noteId, SortableItem reason) {
        NotepadLogger.writeLog("DownLoadFinigerResourcesActivity", noteId + " Download exception\uff1a" + reason.getLabel());
        // Only the exact label task_running keeps the activity open; every other failure label
        // closes it.
        if ("task_running".equals(reason.getLabel())) {
            new Thread(new SyncWaitTask(this, noteId)).start();
        } else {
            this.activity.finish();
        }
    }

    @Override
    public final void onDone() {
    }

    @Override
    public final void onResult(String noteId, List fileInfo) {
        // An empty list returns early, so the record is not marked complete and the activity gets
        // no callback.
        if (fileInfo.isEmpty()) {
            NotepadLogger.writeLog("DownLoadFinigerResourcesActivity", noteId + " onDownloadFinish\uff1aResource is download before this task by open note.");
            return;
        }
        ContentValues completed = new ContentValues();
        completed.put("is_resources_completed", 1);
        // The completed flag is written before the activity is told, so the record is already
        // updated when onDownloadFinished(true) runs.
        SyncInfoDao.updateByGuid(noteId, completed, DsmApp.getGlobalContext().getContentResolver());
        for (FileInfo info : (List<FileInfo>) fileInfo) {
            // Files with any status other than 0 keep their current sync state.
            if (info.getStatus() == 0) {
                SyncStateUtil.resetSyncState(info.getGuid());
            }
        }
        this.activity.onDownloadFinished(true);
        NotepadLogger.writeLog("DownLoadFinigerResourcesActivity", noteId + " onSingleDownloadFinish\uff1a" + fileInfo);
    }

    @Override
    public final void onError(SortableItem reason) {
    }

    @Override
    public final void onToken(String token) {
    }
}
