/*
 * Copies the activity's selected pictures into the book's image folder and collects an ImageBean
 * for each one in picturesToAdd. It then posts message 2 to uiHandler; ImageLoadHandler treats
 * that code as the signal to append picturesToAdd to the gallery.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.os.Message;

import com.huawei.android.dsm.notepad.page.common.util.CommonBookLogic;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.File;
import java.util.List;

final class CopyImagesRunnable implements Runnable {
    final VoiceImageActivity activity;

    CopyImagesRunnable(VoiceImageActivity act) {
        activity = act;
    }

    @Override
    public final void run() {
        // Each pending file is copied to storePath + /image/<date name>, unless it already lies
        // under that path. A failed copy is logged, and no bean is added for it.
        for (String path : (List<String>) activity.selectedPictures) {
            String formateDate = CommonBookLogic.getCurrentDateName(path);
            String destPath = "/image" + File.separator
                    + formateDate;
            String tempFileDest = activity.bookStorePath + destPath;
            if (!path.startsWith(tempFileDest)) {
                try {
                    NotepadUtils.copyFile(path, tempFileDest);
                } catch (Exception e) {
                    NotepadLogger.logException(null, e);
                    continue;
                }
            }
            // The bean stores the path relative to bookStorePath, such as "/image/<name>", not the
            // absolute copy target.
            CommonActivity.ImageBean imagePath = new CommonActivity.ImageBean(destPath);
            activity.picturesToAdd.add(imagePath);
        }

        // Sent after the loop even when every copy failed, so the handler still runs and can
        // dismiss its copy dialog.
        Message msg = new Message();
        msg.what = 2;
        activity.uiHandler.sendMessage(msg);
    }
}
