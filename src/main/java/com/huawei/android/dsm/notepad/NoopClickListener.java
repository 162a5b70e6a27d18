/*
 * Click handler whose onClick is empty, so attaching it makes a click run no action.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {
	final NotepadActivity activity;

	NoopClickListener(final NotepadActivity activity) {
		this.activity = activity;
	}

	@Override
        public final void onClick(View v) {
        }
}
