/*
 * Click handler whose only action is to call NotepadActivity.clearExtras for the activity given at
 * construction.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;

final class PasswordCancelClickListener implements View.OnClickListener {
	final NotepadActivity activity;

	PasswordCancelClickListener(final NotepadActivity activity) {
		this.activity = activity;
	}

	@Override
        public final void onClick(View v) {
            NotepadActivity.clearExtras(activity);
        }
}
