/*
 * Runs NotepadUtils.copyFile from a source path to a destination made of the activity's bookPath
 * followed by fileName. Any exception is logged and does not reach the thread that runs it.
 */
package com.huawei.android.dsm.notepad.page.common;

import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class CopyFileRunnable implements Runnable {

    /*package*/ CopyFileRunnable(CommonActivity activity,
            String srcPath, String fileName) {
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
            // The destination is plain concatenation, so bookPath needs a trailing separator. For
            // example, "/notes/" with "a.jpg" gives "/notes/a.jpg".
            NotepadUtils.copyFile(this.srcPath, new StringBuilder().append(this.activity.bookPath)
                    .append(this.fileName).toString());
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }

}
