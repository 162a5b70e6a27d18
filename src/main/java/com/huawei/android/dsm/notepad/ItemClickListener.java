/*
 * Handles taps on the note list. In selection mode, shown by a visible bottom bar, it toggles the
 * tapped note's selection. Otherwise it stores the tapped note as selectedValues and opens it at
 * once, or, when the note has a password, shows the unlock dialog.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final NotepadActivity activity;

	ItemClickListener(final NotepadActivity activity) {
		this.activity = activity;
	}

	@Override
        public void onItemClick(AdapterView<?> parent, View v, int pos,
                long id) {
            if (activity.bottomBar.getVisibility() == View.VISIBLE) {
                ContentValues values = (ContentValues) activity.notes.get(pos);
                if (activity.bottomBar.getVisibility() == View.VISIBLE) {
                    activity.listAdapter.toggleSelection(values, v);
                } else {
                    activity.listAdapter.toggleSelection(values, v);
                }
            } else {
                // Kept on the activity so the password dialog's handlers can later view or remove
                // the same note.
                activity.selectedValues = (ContentValues) activity.notes.get(pos);
                String password = activity.selectedValues.getAsString("password");
                // A null or empty password opens the note without any prompt.
                if (TextUtils.isEmpty(password)) {
                    NotepadActivity.viewNote(activity, activity.selectedValues);
                } else {
                    // passwords other than four characters long are stored encrypted
                    if (password.length() != 4) {
                        // For example, a stored password of length 4 is used as is, and a password
                        // of any other length is first passed through AES decryption.
                        password = CryptUtil.decryptForAESStr(
                                password, "AES_KEY_PLACEHOLDER");
                    }
                    // The resulting plain password is passed to showUnlockDialog.
                    NotepadActivity.showUnlockDialog(activity, password);
                }
            }
        }
}
