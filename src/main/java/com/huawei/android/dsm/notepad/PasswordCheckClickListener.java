/*
 * Compares the text entered in the activity's password dialog with the expected password. On a
 * match it opens the selected note, or removes it when mode is not 0. On a mismatch it disables
 * server sync and shows a failure toast.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;

final class PasswordCheckClickListener implements View.OnClickListener {
	final NotepadActivity activity;

	PasswordCheckClickListener(final NotepadActivity activity,
			final String password) {
		this.activity = activity;
		this.password = password;
		// mode is fixed at 0 here, so a correct password leads to viewNote.
		this.mode = 0;
	}

	private final String password;
	private final int mode;

	@Override
        public final void onClick(View v) {
            String pwdString = activity.passwordDialog.getPassword();
            // A null entry also disables server sync, but shows no toast.
            if (pwdString == null) {
                NoteServerSyncManager.getInstance().setEnabled(false);
            } else {
                if (pwdString.equals(password)) {
                    // Acts on activity.selectedValues, which ItemClickListener sets when a locked
                    // note is tapped.
                    if (mode == 0) {
                        NotepadActivity.viewNote(activity, activity.selectedValues);
                    } else {
                        NotepadActivity.removeNote(activity, activity.selectedValues);
                    }
                } else {
                    NoteServerSyncManager.getInstance().setEnabled(false);
                    Toast.makeText(activity.context,
                            activity.getString(R.string.enter_pwd_failed),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
}
