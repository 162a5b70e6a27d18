package com.huawei.android.dsm.notepad.resource;

import com.huawei.android.dsm.notepad.storage.book.ResourceDao;

/**
 * Fetches the missing resources of one synced note in the single-download queue, for a viewer
 * that opens the note before a full sync brought them. The callback hears the result.
 */
public final class ResourceDownloader {
    private ResourceDownloader() {
    }

    public static void download(long noteId, SyncCallback callback) {
        ResourceInfo info = ResourceDao.getBookResources(noteId);
        ResourceSyncManager.submitSingleDownload(new ResourceDownloadTask(info.getGuid(), info.getPath(),
                info.getItems(), callback, Boolean.TRUE));
    }
}
