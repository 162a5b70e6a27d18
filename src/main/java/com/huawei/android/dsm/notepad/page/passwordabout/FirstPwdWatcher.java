package com.huawei.android.dsm.notepad.page.passwordabout;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Moves focus from box 1 to box 2 once box 1 holds text.
 */
final class FirstPwdWatcher implements TextWatcher {
    FirstPwdWatcher(final PasswordDialog passworddialog) {
        dialog = passworddialog;
    }

    public final void afterTextChanged(final Editable editable) {
        // Empty text, as after clearInputs or a delete, moves nothing.
        if (!TextUtils.isEmpty(editable)) {
            dialog.pwdField2.requestFocus();
            PasswordDialog passworddialog = dialog;
            // Next field keeps a numeric keyboard only if this digit was numeric
            try {
                Integer.parseInt(editable.toString());
                passworddialog.pwdField2.setRawInputType(2);
            } catch (Exception exception) {
                passworddialog.pwdField2.setRawInputType(1);
            }
        }
    }

    public final void beforeTextChanged(final CharSequence charsequence, final int start, final int count, final int after) {
    }

    public final void onTextChanged(final CharSequence charsequence, final int start, final int before, final int count) {
    }

    private final PasswordDialog dialog;
}
