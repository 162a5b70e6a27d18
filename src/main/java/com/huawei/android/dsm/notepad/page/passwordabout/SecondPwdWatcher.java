package com.huawei.android.dsm.notepad.page.passwordabout;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Moves focus from box 2 to box 3 once box 2 holds text.
 */
final class SecondPwdWatcher implements TextWatcher {
    SecondPwdWatcher(final PasswordDialog passworddialog) {
        dialog = passworddialog;
    }

    public final void afterTextChanged(final Editable editable) {
        // Empty text leaves focus where it is.
        if (!TextUtils.isEmpty(editable)) {
            dialog.pwdField3.requestFocus();
            PasswordDialog passworddialog = dialog;
            // Box 3 gets number input (2) if this text parses as an integer, otherwise plain text
            // input (1).
            try {
                Integer.parseInt(editable.toString());
                passworddialog.pwdField3.setRawInputType(2);
            } catch (Exception exception) {
                passworddialog.pwdField3.setRawInputType(1);
            }
        }
    }

    public final void beforeTextChanged(final CharSequence charsequence, final int start, final int count, final int after) {
    }

    public final void onTextChanged(final CharSequence charsequence, final int start, final int before, final int count) {
    }

    private final PasswordDialog dialog;
}
