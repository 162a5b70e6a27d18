/*
 * Cancel handler for the password dialog window: it clears the activity-wide shown flag if set,
 * then forwards to the dialog's cancel button listener with a null view.
 */
package com.huawei.android.dsm.notepad.page.passwordabout;

import android.content.DialogInterface;

import com.huawei.android.dsm.notepad.NotepadActivity;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    DialogCancelListener(final PasswordDialog dialog) {
        this.dialog = dialog;
    }

    public final void onCancel(final DialogInterface dialogInterface) {
        if (NotepadActivity.isPasswordDialogShown()) {
            NotepadActivity.setPasswordDialogShown(false);
        }
        if (dialog.cancelListener != null) {
            // The view passed is null, so cancel listeners must not rely on it.
            dialog.cancelListener.onClick(null);
        }
    }

    private final PasswordDialog dialog;
}
