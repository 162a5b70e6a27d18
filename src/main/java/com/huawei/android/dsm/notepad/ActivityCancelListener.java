/*
 * Dialog cancel handler: when the dialog is cancelled, it stops the activity's fetch by calling
 * NotepadActivity.stopFetching with the activity given at construction.
 */
package com.huawei.android.dsm.notepad;

import android.content.DialogInterface;

final class ActivityCancelListener implements DialogInterface.OnCancelListener {
	final NotepadActivity activity;

	ActivityCancelListener(final NotepadActivity activity) {
		this.activity = activity;
	}

	@Override
        public final void onCancel(DialogInterface dialog) {
            NotepadActivity.stopFetching(activity);
        }
}
