/*
 * Runnable that, when run, hands the activity and the note list given at construction to
 * NotepadActivity.importImages, so that call can be posted to a thread or handler.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;

import java.util.ArrayList;

final class DeleteItemsRunnable implements Runnable {
	final NotepadActivity activity;

	DeleteItemsRunnable(final NotepadActivity activity,
			final ArrayList<ContentValues> list) {
		this.activity = activity;
		this.list = list;
	}

	private final ArrayList<ContentValues> list;

	@Override
        public final void run() {
            NotepadActivity.importImages(activity, list);
        }
}
