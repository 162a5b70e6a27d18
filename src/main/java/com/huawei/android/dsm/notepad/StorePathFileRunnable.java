/*
 * Runnable that merges the pages under the note's store_path into a PNG through FileManager. It
 * stores the result on activity.shareImageFile for ShareImageCallback to read.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;

import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;

import java.io.File;

final class StorePathFileRunnable implements Runnable {
	final NotepadActivity activity;

	StorePathFileRunnable(final NotepadActivity activity,
			final ContentValues values) {
		this.activity = activity;
		this.values = values;
	}

	private final ContentValues values;

	@Override
        public final void run() {
            String storePath = values.getAsString("store_path");
            String dir = FileManager.mergePagesToPng(activity.context, storePath);
            // A null result sets shareImageFile to null, which ShareImageCallback reports as a
            // failed image.
            activity.shareImageFile = dir == null ? null : new File(dir);
        }
}
