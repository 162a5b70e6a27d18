/*
 * OK handler for the re-entered password. It checks that it matches the first entry, loads the
 * note row, and stores the password encrypted unless the stored one already equals it. Success
 * shows a toast, refreshes both widgets and closes the change dialog; any failure shows a toast
 * and leaves the dialogs open.
 */
package com.huawei.android.dsm.notepad.page.passwordabout;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.termcloud.uniaccount.crypt.CryptUtil;

final class NewPwdClickListener implements View.OnClickListener {
    NewPwdClickListener(int noteId, ContentResolver resolver, Context context) {
        this.noteId = noteId;
        this.resolver = resolver;
        this.context = context;
    }

    public final void onClick(View view) {
        // Reads the re-entry dialog's boxes; null means a box was empty and the dialog has already
        // shown a toast.
        PasswordManager.confirmPassword = PasswordManager.passwordDialog.getPassword();
        if (PasswordManager.confirmPassword != null) {
            // newPassword was set by ConfirmPwdClickListener before this dialog was created.
            if (PasswordManager.newPassword.equals(PasswordManager.confirmPassword)) {
                ContentValues book = BookDbHelper.queryBookById((long) noteId, resolver);
                // A missing row counts as failure.
                if (book == null) {
                    result = false;
                } else {
                    String password = book.getAsString("password");
                    // Stored passwords other than 4 plain digits are encrypted
                    if (!TextUtils.isEmpty(password) && password.length() != 4) {
                        password = CryptUtil.decryptForAESStr(password, "AES_KEY_PLACEHOLDER");
                    }
                    // Writing happens only when no password is stored or it differs, so
                    // re-entering the current password succeeds without an update.
                    if (TextUtils.isEmpty(password) || !password.equals(PasswordManager.confirmPassword)) {
                        book.put("password", CryptUtil.encryptToAESStr(PasswordManager.confirmPassword, "AES_KEY_PLACEHOLDER"));
                        // The whole queried row is written back with the new encrypted password;
                        // zero or fewer rows updated counts as failure.
                        if (BookDbHelper.updateBookWithSyncInfo(book, noteId, resolver, null) <= 0) {
                            result = false;
                        } else {
                            result = true;
                        }
                    } else {
                        result = true;
                    }
                }
                if (result) {
                    Toast.makeText(context, context.getText(R.string.pwd_success), Toast.LENGTH_SHORT).show();
                    NotepadUtils.refreshDetailWidget(context);
                    NotepadUtils.refreshBreviaryWidget(context);
                    // changeDialog may never have been created when the flow began from
                    // showSetPasswordDialog directly.
                    if (PasswordManager.changeDialog != null) {
                        PasswordManager.changeDialog.dismiss();
                    }
                } else {
                    Toast.makeText(context, context.getText(R.string.pwd_failed), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, context.getText(R.string.need_coincident_pwd), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private final Context context;
    private Boolean result;
    private final int noteId;
    private final ContentResolver resolver;
}
