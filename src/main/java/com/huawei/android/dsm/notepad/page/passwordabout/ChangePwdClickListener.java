/*
 * Button handler in the change dialog that starts the set-password flow for the same note, passing
 * its inflater, context, note id and resolver through unchanged.
 */
package com.huawei.android.dsm.notepad.page.passwordabout;

import android.content.ContentResolver;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

final class ChangePwdClickListener implements View.OnClickListener {
    ChangePwdClickListener(final LayoutInflater inflater, final Context context, final int noteId, final ContentResolver resolver) {
        this.inflater = inflater;
        this.context = context;
        this.noteId = noteId;
        this.resolver = resolver;
    }

    public final void onClick(final View view) {
        // The change dialog stays open here; NewPwdClickListener dismisses it after a successful
        // save.
        PasswordManager.showSetPasswordDialog(inflater, context, noteId, resolver);
    }

    private final Context context;
    private final LayoutInflater inflater;
    private final int noteId;
    private final ContentResolver resolver;
}
