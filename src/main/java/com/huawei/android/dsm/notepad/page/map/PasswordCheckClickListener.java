/*
 * OK handler for a locked note's password prompt: it compares the entered password with the note's
 * password and either opens the note or shows a failure toast and closes the map popup.
 */
package com.huawei.android.dsm.notepad.page.map;

import android.content.ContentValues;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class PasswordCheckClickListener implements View.OnClickListener {
    PasswordCheckClickListener(final MapNotesActivity mapNotesActivity, final String notePassword, final ContentValues noteValues) {
        activity = mapNotesActivity;
        password = notePassword;
        values = noteValues;
    }

    public final void onClick(final View view) {
        final String entered = activity.passwordDialog.getPassword();
        // A null entry leaves everything as it is; the comparison is plain string equality.
        if (entered != null) {
            if (entered.equals(password)) {
                activity.openNote(values);
            } else {
                Toast.makeText(activity, activity.getString(R.string.enter_pwd_failed), Toast.LENGTH_SHORT).show();
                activity.mapView.closePopup();
            }
        }
    }

    private final MapNotesActivity activity;
    private final String password;
    private final ContentValues values;
}
