/*
 * Text watcher on box 2 that moves focus to box 3 once box 2 is non-empty and sets box 3's
 * keyboard to numeric or text, depending on whether the typed text parses as an integer.
 */
package com.huawei.android.dsm.notepad.page.passwordabout;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;

final class SecondPwdWatcher implements TextWatcher {
    SecondPwdWatcher(final PasswordDialog dialog) {
        this.dialog = dialog;
    }

    public final void afterTextChanged(final Editable editable) {
        // Clearing the box gives empty text, which leaves focus where it is.
        if (!TextUtils.isEmpty(editable)) {
            dialog.pwdField3.requestFocus();
            try {
                Integer.parseInt(editable.toString());
                dialog.pwdField3.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            } catch (Exception exception) {
                dialog.pwdField3.setRawInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
    }

    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    private final PasswordDialog dialog;
}
