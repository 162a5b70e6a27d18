/*
 * Checks the text entered in the activity's password dialog before running a pending action. On a
 * match it calls performAction with the action index, note values and note id given at
 * construction. On a mismatch it clears the activity's extras and shows a failure toast.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.view.View;
import android.widget.Toast;

final class PasswordVerifyClickListener implements View.OnClickListener {
	final NotepadActivity activity;

	PasswordVerifyClickListener(final NotepadActivity activity,
			final String password, final int which,
			final ContentValues values, final int noteId) {
		this.activity = activity;
		this.password = password;
		this.which = which;
		this.values = values;
		this.noteId = noteId;
	}

	private final String password;
	private final int which;
	private final ContentValues values;
	private final int noteId;

	@Override
        public final void onClick(View v) {
            String pwdString = activity.passwordDialog.getPassword();
            // A null entry skips both branches, so neither the action nor the failure handling
            // runs.
            if (pwdString != null) {
                if (pwdString.equals(password)) {
                    activity.performAction(which, values, noteId);
                } else {
                    // Extras are cleared before the toast on a wrong password, so the pending
                    // request is dropped and not retried.
                    NotepadActivity.clearExtras(activity);
                    Toast.makeText(
                            activity.context,
                            activity.getResources().getString(
                                    R.string.enter_pwd_failed),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
}
