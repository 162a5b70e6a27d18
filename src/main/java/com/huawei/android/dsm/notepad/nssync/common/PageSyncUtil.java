/*
 * Static helpers that insert, read and delete local page rows during sync, using PageStorage and
 * ResourceDao with the application content resolver. Deletion also removes attachment files and
 * the page thumbnail from disk under the given root directory.
 */
package com.huawei.android.dsm.notepad.nssync.common;

import android.content.ContentValues;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util.PageThumbnailUtil;
import com.huawei.android.dsm.notepad.storage.book.PageStorage;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.resource.Page;

import java.util.List;

public final class PageSyncUtil {
    public static long insertPage(long notebookId, Page page) {
        ContentValues pageValues = new ContentValues();
        // Page values and sync flags go in separate ContentValues so insertPageWithSync can write
        // the page row and its sync record together; the returned id comes straight from that
        // call.
        pageValues.put("notebook_id", Long.valueOf(notebookId));
        NsContentValueUtil.fillPageValues(notebookId, pageValues, page);
        ContentValues resValues = new ContentValues();
        NsContentValueUtil.putSyncFlags(resValues, page);
        return PageStorage.insertPageWithSync(pageValues, resValues, DsmApp.getAppContext().getContentResolver());
    }

    public static ContentValues getPage(String pageGuid) {
        return PageStorage.getPageValuesByGuid(pageGuid, DsmApp.getAppContext().getContentResolver());
    }

    public static void deletePage(int pageNumber, long notebookId, String rooDirPath, String thumbName) {
        // File paths are collected before the rows are deleted, while the records that list them
        // still exist.
        List<String> attachFiles = ResourceDao.getPageFilepaths(DsmApp.getAppContext().getContentResolver(), notebookId);
        PageStorage.deletePage(pageNumber, notebookId, DsmApp.getAppContext().getContentResolver());
        for (String filePath : attachFiles) {
            // Paths are joined by plain concatenation, so rooDirPath needs a trailing separator:
            // "root/" plus "a.png" gives "root/a.png".
            NoteSyncHelper.deleteFile(rooDirPath + filePath);
        }
        PageThumbnailUtil.deleteThumbnail(rooDirPath, thumbName);
    }

    public static void deleteRefPage(int pageNumber, ContentValues pageValues, String rooDirPath) {
        // The thumbnail name comes from the page's xml_path and the target notebook from ref_id;
        // without a ref_id nothing is deleted.
        String thumbName = pageValues.getAsString("xml_path");
        Long coverPageRealId = pageValues.getAsLong("ref_id");
        if (coverPageRealId != null) {
            List<String> attachFiles = ResourceDao.getPageFilepaths(DsmApp.getAppContext().getContentResolver(), coverPageRealId.longValue());
            PageStorage.deletePage((long) pageNumber, (long) coverPageRealId.intValue(), DsmApp.getAppContext().getContentResolver());
            for (String filePath : attachFiles) {
                NoteSyncHelper.deleteFile(rooDirPath + filePath);
            }
            PageThumbnailUtil.deleteThumbnail(rooDirPath, thumbName);
        }
    }
}
