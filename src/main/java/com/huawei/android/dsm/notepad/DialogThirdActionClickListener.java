package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.view.View;

/**
 * Click handler for the share dialog's third action: it dismisses the dialog if one exists, then
 * exports the note values through NotepadActivity.saveAsFlash.
 */
final class DialogThirdActionClickListener implements View.OnClickListener {
	final NotepadActivity activity;

	DialogThirdActionClickListener(final NotepadActivity activity,
			final ContentValues values) {
		this.activity = activity;
		this.values = values;
	}

	private final ContentValues values;

	@Override
        public final void onClick(View v) {
            // shareDialog may be null; in that case only the export runs.
            if (activity.shareDialog != null) {
                activity.shareDialog.dismiss();
            }
            NotepadActivity.saveAsFlash(activity, values);
        }
}
