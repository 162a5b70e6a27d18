/*
 * Button handler that removes a note's password by writing an empty password column for that note
 * id. On success it refreshes both widgets and shows a success toast; otherwise it shows a failure
 * toast. The shared change dialog is dismissed either way.
 */
package com.huawei.android.dsm.notepad.page.passwordabout;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class CancelPwdClickListener implements View.OnClickListener {
    CancelPwdClickListener(Context context, int noteId, ContentResolver resolver) {
        this.context = context;
        this.noteId = noteId;
        this.resolver = resolver;
    }

    public final void onClick(View view) {
        ContentValues values = new ContentValues();
        String password = "";
        values.put("password", password);
        // The returned row count decides the outcome: zero or fewer rows counts as failure, and
        // the widgets are then left untouched.
        int updated = BookDbHelper.updateBookWithSyncInfo(values, noteId, resolver, null);
        if (updated > 0) {
            NotepadUtils.refreshBreviaryWidget(context);
            NotepadUtils.refreshDetailWidget(context);
            Toast.makeText(context, context.getText(R.string.pwd_cancel_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, context.getText(R.string.pwd_cancel_failed), Toast.LENGTH_SHORT).show();
        }
        // changeDialog is the static dialog set by showChangeDialog, which must have run before
        // this button can be clicked.
        PasswordManager.changeDialog.dismiss();
    }

    private final Context context;
    private final int noteId;
    private final ContentResolver resolver;
}
