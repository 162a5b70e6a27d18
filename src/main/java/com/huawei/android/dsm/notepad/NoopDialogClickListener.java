/*
 * Dialog button handler whose onClick is empty, so pressing the button it is attached to runs no
 * action of its own.
 */
package com.huawei.android.dsm.notepad;

import android.content.DialogInterface;

final class NoopDialogClickListener implements DialogInterface.OnClickListener {
	final NotepadActivity activity;

	NoopDialogClickListener(final NotepadActivity activity) {
		this.activity = activity;
	}

	@Override
        public final void onClick(DialogInterface dialog, int which) {
        }
}
