/*
 * Runnable that exports the note values to SWF through FileManager. It stores the resulting path
 * and File on the activity's swfPath and swfFile fields, which ShareSwfCallback reads afterwards.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.util.Log;

import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;

import java.io.File;

final class GenerateImageRunnable implements Runnable {
	final NotepadActivity activity;

	GenerateImageRunnable(final NotepadActivity activity,
			final ContentValues values) {
		this.activity = activity;
		this.values = values;
	}

	private final ContentValues values;

	@Override
        public final void run() {
            try {
                activity.swfPath = FileManager.exportToSwf(activity.context, values);
                // A null path also leaves swfFile null, which ShareSwfCallback reports as a failed
                // transform.
                activity.swfFile =
                        activity.swfPath == null ? null : new File(
                                activity.swfPath);
            } catch (Throwable e) {
                Log.e("GenerateImageRunnable", "export to swf failed", e);
                // Any Throwable, including errors, resets both fields, so a failed export leaves
                // no path from an earlier run.
                activity.swfPath = null;
                activity.swfFile = null;
            }
        }
}
