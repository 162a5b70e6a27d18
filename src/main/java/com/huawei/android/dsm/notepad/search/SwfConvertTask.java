/*
 * Runnable that exports a book to an SWF file through FileManager and stores both the path and a
 * File for it on the activity. SwfShareCallback then reads these fields.
 */
package com.huawei.android.dsm.notepad.search;

import android.content.ContentValues;

import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;

import java.io.File;

final class SwfConvertTask implements Runnable {

    private final ContentValues values;

    final SearchResultActivity activity;

    SwfConvertTask(final SearchResultActivity activity, final ContentValues values) {
        this.activity = activity;
        this.values = values;
    }

    @Override
    public final void run() {
        // Any Throwable is swallowed. If the export throws, swfPath and swfFile are cleared.
        try {
            activity.swfPath = FileManager.exportToSwf(activity.context, values);
            // A null path also leaves swfFile null, which SwfShareCallback reports as a failed
            // conversion.
            activity.swfFile = (null == activity.swfPath) ? null : new File(activity.swfPath);
        } catch (Throwable e) {
            activity.swfPath = null;
            activity.swfFile = null;
        }
    }

}
