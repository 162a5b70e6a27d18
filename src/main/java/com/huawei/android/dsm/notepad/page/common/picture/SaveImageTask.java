/*
 * Runnable that saves the activity's bitmap through ImageUtils.saveBitmap into bookPath and stores
 * the returned path in bitmapPath, which is null when saving fails.
 */
package com.huawei.android.dsm.notepad.page.common.picture;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class SaveImageTask implements Runnable {
    final ImageHandleActivity activity;

    SaveImageTask(ImageHandleActivity imageHandleActivity) {
        activity = imageHandleActivity;
    }

    public final void run() {
        try {
            activity.bitmapPath = ImageUtils.saveBitmap(activity.bitmap,
                    activity, activity.bookPath);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }
}
