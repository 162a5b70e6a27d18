/*
 * OK handler for the first password entry. It stores the joined value in the manager's static
 * newPassword and replaces the shared dialog with a second one for re-entry, whose OK goes to
 * NewPwdClickListener and whose cancel does nothing.
 */
package com.huawei.android.dsm.notepad.page.passwordabout;

import android.content.ContentResolver;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.huawei.android.dsm.notepad.R;

final class ConfirmPwdClickListener implements View.OnClickListener {
    ConfirmPwdClickListener(LayoutInflater inflater, Context context, int noteId, ContentResolver resolver) {
        this.inflater = inflater;
        this.context = context;
        this.noteId = noteId;
        this.resolver = resolver;
    }

    public final void onClick(View view) {
        PasswordManager.newPassword = PasswordManager.passwordDialog.getPassword();
        // Null means a box was empty; the dialog has already shown a toast and stays open for
        // correction.
        if (PasswordManager.newPassword != null) {
            // Ask for the same password a second time
            View.OnClickListener newlistener = new NewPwdClickListener(noteId, resolver, context);
            View.OnClickListener nooplistener = new NoopReinputClickListener();
            // The new dialog replaces the static one and is shown by its constructor.
            PasswordManager.passwordDialog = new PasswordDialog(context, inflater, newlistener, nooplistener);
            // These calls run after the constructor has shown the dialog, resetting its boxes,
            // tip, focus and hint for the second entry.
            PasswordManager.passwordDialog.clearInputs();
            PasswordManager.passwordDialog.showDefaultTip();
            PasswordManager.passwordDialog.focusFirstInput();
            PasswordManager.passwordDialog.setInputHint(R.string.cryptoguard_reinputpwd);
        }
    }

    private final Context context;
    private final LayoutInflater inflater;
    private final int noteId;
    private final ContentResolver resolver;
}
