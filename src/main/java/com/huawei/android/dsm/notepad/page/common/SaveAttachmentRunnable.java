/*
 * For span type 7 only, calls NotepadUtils.copyFile from srcPath to bookPath plus fileName, and
 * logs any failure under the CommonActivity tag.
 */
package com.huawei.android.dsm.notepad.page.common;

import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

/**
 * copy attachment
 *
 */
final class SaveAttachmentRunnable implements Runnable {

    /*package*/ SaveAttachmentRunnable(CommonActivity activity, 
            int spanType, String srcPath, String fileName) {
        this.activity = activity;
        this.spanType = spanType;
        this.srcPath = srcPath;
        this.fileName = fileName;
    }

    private final CommonActivity activity; 

    private final int spanType; 

    private final String srcPath; 

    private final String fileName; 

    @Override
    public final void run() {
        // The copy is skipped when the source already is the destination: srcPath "/n/a.amr" with
        // bookPath "/n/" and fileName "a.amr" match. InsertAudioCallback builds the same
        // destination path for type 7.
        if (this.spanType == 7
                && !(this.srcPath.equals(new StringBuilder()
                        .append(this.activity.bookPath).append(this.fileName).toString()))) {
            try {
                NotepadUtils.copyFile(this.srcPath, new StringBuilder()
                        .append(this.activity.bookPath).append(this.fileName).toString());
            } catch (Exception e) {
                NotepadLogger.logException(CommonActivity.class.getSimpleName(), e);
            }
        }
    }

}
