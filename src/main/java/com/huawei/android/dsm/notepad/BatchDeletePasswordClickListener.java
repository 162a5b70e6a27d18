/*
 * Handles the confirm click of a password dialog while a batch of selected notes is being deleted,
 * one password-protected note at a time. A correct password drops the note from both the selected
 * and pending-password lists, and if removeNote succeeds the static deletedCount shared with
 * NotepadActivity grows. The next pending note is then prompted. Once none remain, the batch is
 * recorded, the count is logged and deletions are synced. A wrong password prompts again for the
 * same note.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class BatchDeletePasswordClickListener implements View.OnClickListener {
	final NotepadActivity activity;

	BatchDeletePasswordClickListener(final NotepadActivity activity,
			final String expectedPassword,
			final ContentValues values) {
		this.activity = activity;
		this.expectedPassword = expectedPassword;
		this.values = values;
	}

	private final String expectedPassword;
	private final ContentValues values;

	@Override
        public final void onClick(View view) {
            String inputPassword = activity.passwordDialogs[0].getPassword();
            if (expectedPassword.equals(inputPassword)) {
                activity.selectedNotes.remove(values);
                // Removing the note from passwordNotes is what lets the size check below move on;
                // without it the same note would be prompted forever.
                activity.passwordNotes.remove(values);
                if (NotepadActivity.removeNote(activity, values)) {
                    NotepadActivity.deletedCount++;
                }
                if (activity.passwordNotes.size() > 0) {
                    activity.showFirstPasswordNote();
                } else {
                    // 计数
                    NotepadUtils.recordEvent(activity.selectedCount
                            - activity.selectedNotes.size());
                    NotepadLogger.writeLog("NotepadActivity",
                            "批量删除成功计数："
                                    + NotepadActivity.deletedCount);
                    if (NotepadActivity.deletedCount > 0) {
                        NotepadUtils.syncDeletedBooks();
                    }
                }
            } else {
                // passwordNotes is unchanged here, so this note stays pending until a correct
                // password or cancellation.
                NotepadActivity.requestPassword(activity, values, expectedPassword);
                Toast.makeText(activity.context,
                        R.string.enter_pwd_failed, Toast.LENGTH_LONG).show();
            }
        }
}
