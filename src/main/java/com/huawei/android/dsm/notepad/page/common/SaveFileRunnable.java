/*
 * Calls NotepadUtils.copyFile from srcPath to the activity's bookPath followed by fileName. There
 * is no check of span type or of whether the two paths match, and any exception is logged.
 */
package com.huawei.android.dsm.notepad.page.common;

import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

/**
 * 保存文件
 */
final class SaveFileRunnable implements Runnable {

    /*package*/ SaveFileRunnable(CommonActivity activity, String srcPath, String fileName) {
        this.activity = activity;
        this.srcPath = srcPath;
        this.fileName = fileName;
    }

    private final CommonActivity activity;

    private final String srcPath;

    private final String fileName;

    @Override
    public final void run() {
        try {
            NotepadUtils.copyFile(this.srcPath, new StringBuilder()
                    .append(this.activity.bookPath).append(this.fileName).toString());
        } catch (Exception e) {
            // Failures are only logged, so the caller gets no signal.
            NotepadLogger.logException(null, e);
        }
    }
}
