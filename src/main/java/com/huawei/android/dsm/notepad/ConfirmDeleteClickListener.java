/*
 * Dialog button handler that passes the note list given at construction to
 * NotepadActivity.deleteFiles. It ignores which button index fired it.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.content.DialogInterface;

import java.util.ArrayList;

final class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
	final NotepadActivity activity;

	ConfirmDeleteClickListener(final NotepadActivity activity,
			final ArrayList<ContentValues> list) {
		this.activity = activity;
		this.list = list;
	}

	private final ArrayList<ContentValues> list;

	@Override
        public final void onClick(DialogInterface dialog, int which) {
            NotepadActivity.deleteFiles(list);
        }
}
