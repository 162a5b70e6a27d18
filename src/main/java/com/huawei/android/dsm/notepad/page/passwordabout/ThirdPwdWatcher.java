/*
 * Text watcher on box 3 that moves focus to the last box once box 3 is non-empty and sets box 4's
 * keyboard to numeric or text from what was typed.
 */
package com.huawei.android.dsm.notepad.page.passwordabout;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;

final class ThirdPwdWatcher implements TextWatcher {
    ThirdPwdWatcher(final PasswordDialog dialog) {
        this.dialog = dialog;
    }

    public final void afterTextChanged(final Editable editable) {
        if (!TextUtils.isEmpty(editable)) {
            dialog.pwdField4.requestFocus();
            try {
                // For example 5 keeps numeric input for box 4, while x throws
                // NumberFormatException and switches it to text.
                Integer.parseInt(editable.toString());
                dialog.pwdField4.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            } catch (Exception exception) {
                dialog.pwdField4.setRawInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
    }

    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    private final PasswordDialog dialog;
}
