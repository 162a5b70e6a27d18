/*
 * Click handler for the password prompt: it compares the dialog's entry with the expected password
 * and either opens the note or disables server sync. A wrong entry also shows a short failure
 * toast, while an absent entry disables sync without any message.
 */
package com.huawei.android.dsm.notepad.category;

import android.content.ContentValues;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;

final class PasswordCheckClickListener implements View.OnClickListener {
    final WastepaperBasketActivity activity;
    private final String password;
    private final ContentValues values;

    PasswordCheckClickListener(WastepaperBasketActivity activity, String password, ContentValues values) {
        this.activity = activity;
        this.password = password;
        this.values = values;
    }

    @Override
    public final void onClick(View v) {
        String input = this.activity.passwordDialog.getPassword();
        // A null entry only disables sync, with no message.
        if (input == null) {
            NoteServerSyncManager.getInstance().setEnabled(false);
        } else if (input.equals(this.password)) {
            WastepaperBasketActivity.openNote(this.activity, this.values);
        } else {
            NoteServerSyncManager.getInstance().setEnabled(false);
            Toast.makeText(this.activity.context, this.activity.getString(R.string.enter_pwd_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
