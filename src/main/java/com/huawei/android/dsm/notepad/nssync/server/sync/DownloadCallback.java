/*
 * Relays download events to the NoteServerSyncManager it was built with. Done and token events go
 * to the manager's static handlers, and errors and failures are added to its shared syncResult.
 * Each result for a note guid marks that note's resources completed and resets the sync state of
 * files reported with status 0. It then raises the manager's finished-download count and refreshes
 * progress.
 */
package com.huawei.android.dsm.notepad.nssync.server.sync;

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
    final NoteServerSyncManager syncManager;

    DownloadCallback(NoteServerSyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public final void onDone() {
        NoteServerSyncManager.onDownloadDone(this.syncManager);
    }

    @Override
    public final void onError(SortableItem sortableItem) {
        this.syncManager.syncResult.addItem(sortableItem);
    }

    @Override
    public final void onToken(String token) {
        NoteServerSyncManager.onTokenReceived(this.syncManager, token);
    }

    @Override
    public final void onFailure(String guid, SortableItem err) {
        // Items labelled "task_running" are dropped instead of being recorded as failures.
        if (!"task_running".equals(err.getLabel())) {
            this.syncManager.syncResult.addItem(err);
        }
    }

    @Override
    public final void onResult(String guid, List resources) {
        // An empty list is only logged; the resources are still marked completed and the task
        // still counts as finished.
        if (resources.isEmpty()) {
            NotepadLogger.writeLog("NoteServerSyncManager", new StringBuilder(String.valueOf(guid)).append(" onDownloadFinish：Resource is download before this task by open note.").toString());
        }
        BookDbHelper.markResourcesCompleted(guid, DsmApp.getGlobalContext().getContentResolver());
        Iterator it = resources.iterator();
        while (it.hasNext()) {
            FileInfo fileInfo = (FileInfo) it.next();
            // Only files with status 0 have their sync state reset; the others are left as they
            // are.
            if (fileInfo.getStatus() == 0) {
                SyncStateUtil.resetSyncState(fileInfo.getGuid());
            }
        }
        NotepadLogger.writeLog("NoteServerSyncManager", new StringBuilder(String.valueOf(guid)).append(" onDownloadFinish：").append(resources).toString());
        // The count is raised before progress is shown, so the shown progress includes this task.
        this.syncManager.finishedDownloadCount++;
        this.syncManager.showSyncProgress();
    }
}
