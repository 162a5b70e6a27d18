/*
 * Click handler for the forgot-password link that starts the account check activity for a result,
 * using the dialog's host activity and request code.
 */
package com.huawei.android.dsm.notepad.page.passwordabout;

import android.content.Intent;
import android.view.View;

import com.huawei.android.dsm.notepad.account.CheckUserAccountActivity;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class ForgetPwdClickListener implements View.OnClickListener {
    ForgetPwdClickListener(final PasswordDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        // -100 is the constructor's value, meaning setRequestCode was never called; the activity
        // is started with that code anyway.
        if (dialog.requestCode == -100) {
            NotepadLogger.writeLog(PasswordDialog.TAG, "you must set request code");
        }
        Intent intent = new Intent();
        intent.setClass(dialog.activity, CheckUserAccountActivity.class);

        dialog.activity.startActivityForResult(intent, dialog.requestCode);

    }

    private final PasswordDialog dialog;
}
