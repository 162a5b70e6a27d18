package com.huawei.android.dsm.notepad.page.passwordabout;

import android.content.ContentResolver;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Change button: restarts the set-password flow for the same note; the change dialog stays open
 * until a new password is saved.
 */
final class ChangePwdClickListener implements View.OnClickListener {
    ChangePwdClickListener(final LayoutInflater layoutinflater, final Context context1, final int requestCode1, final ContentResolver contentresolver) {
        inflater = layoutinflater;
        context = context1;
        requestCode = requestCode1;
        resolver = contentresolver;
    }

    public final void onClick(final View view) {
        PasswordManager.showSetPasswordDialog(inflater, context, requestCode, resolver);
    }

    private final Context context;
    private final LayoutInflater inflater;
    private final int requestCode;
    private final ContentResolver resolver;
}
