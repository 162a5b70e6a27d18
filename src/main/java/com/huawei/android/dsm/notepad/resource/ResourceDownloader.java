package com.huawei.android.dsm.notepad.resource;

import com.huawei.android.dsm.notepad.storage.book.ResourceDao;

/**
 * Fetches the attachments of one note that are still on the server, as a single download next to
 * the background sync. The callback gets the files, or "task_running" while the sync already
 * downloads that note.
 */
public final class ResourceDownloader {
    private ResourceDownloader() {
    }

    public static void download(int bookId, SyncCallback callback) {
        ResourceInfo info = ResourceDao.getBookResources(bookId);
        ResourceSyncManager.getInstance();
        ResourceSyncManager.submitSingleDownload(new ResourceDownloadTask(info.getGuid(), info.getPath(),
                info.getItems(), callback, true));
    }
}
