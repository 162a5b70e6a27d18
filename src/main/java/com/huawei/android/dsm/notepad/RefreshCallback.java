package com.huawei.android.dsm.notepad;

import android.content.ContentValues;

import java.util.ArrayList;

import com.huawei.android.dsm.notepad.util.TaskCallback;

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
            if (NotepadActivity.pendingNote == null) {
                activity.reloadNotes();
            } else {
                NotepadActivity.access$7500(activity, NotepadActivity.pendingNote);
                NotepadActivity.access$8100();
            }
            if (list.size() > 0) {
                NotepadActivity.access$5500(activity, list);
            }
        }
}
