package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.view.View;
import android.widget.Toast;

final class PasswordVerifyClickListener implements View.OnClickListener {
	final NotepadActivity activity;

	PasswordVerifyClickListener(final NotepadActivity activity,
			final String password, final int position,
			final ContentValues values, final int mode) {
		this.activity = activity;
		this.password = password;
		this.position = position;
		this.values = values;
		this.mode = mode;
	}

	private final String password;
	private final int position;
	private final ContentValues values;
	private final int mode;

	@Override
        public final void onClick(View v) {
            String pwdString = activity.passwordDialog.getPassword();
            if (pwdString != null) {
                if (pwdString.equals(password)) {
                    activity.performAction(position, values, mode);
                } else {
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
