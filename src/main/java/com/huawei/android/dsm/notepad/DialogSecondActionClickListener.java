package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.view.View;

/**
 * Click handler for the share dialog's second action: it dismisses the dialog if one exists, then
 * saves the note values as a PDF through NotepadActivity.saveAsPdf.
 */
final class DialogSecondActionClickListener implements View.OnClickListener {
	final NotepadActivity activity;

	DialogSecondActionClickListener(final NotepadActivity activity,
			final ContentValues values) {
		this.activity = activity;
		this.values = values;
	}

	private final ContentValues values;

	@Override
        public final void onClick(View v) {
            // shareDialog may be null; in that case only the save runs.
            if (activity.shareDialog != null) {
                activity.shareDialog.dismiss();
            }
            NotepadActivity.saveAsPdf(activity, values);
        }
}
