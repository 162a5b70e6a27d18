package com.huawei.android.dsm.notepad;

import android.content.ContentValues;

import java.util.ArrayList;

import com.huawei.android.dsm.notepad.util.TaskCallback;

/**
 * Completion callback. When NotepadActivity.pendingValues is null it starts a sync; otherwise it
 * starts the background task for those values and resets them. Afterwards it asks to confirm
 * deleting images if the list given at construction is not empty.
 */
final class RefreshCallback implements TaskCallback {
	final NotepadActivity activity;

	RefreshCallback(final NotepadActivity activity,
			final ArrayList<ContentValues> list) {
		this.activity = activity;
		this.list = list;
	}

	private final ArrayList<ContentValues> list;

	@Override
        public final void onComplete() {
            if (NotepadActivity.pendingValues == null) {
                activity.syncNow();
            } else {
                NotepadActivity.startBackgroundTask(activity, NotepadActivity.pendingValues);
                // Reset after the task starts, so the next completion falls back to syncNow unless
                // new values are queued.
                NotepadActivity.resetPendingValues();
            }
            // An empty list skips the image-delete confirmation.
            if (list.size() > 0) {
                NotepadActivity.confirmDeleteImages(activity, list);
            }
        }
}
