/*
 * Text watcher on box 1 that moves focus to box 2 once box 1 holds text and picks box 2's keyboard
 * type from what was typed.
 */
package com.huawei.android.dsm.notepad.page.passwordabout;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;

final class FirstPwdWatcher implements TextWatcher {
    FirstPwdWatcher(final PasswordDialog dialog) {
        this.dialog = dialog;
    }

    public final void afterTextChanged(final Editable editable) {
        // Clearing the box gives empty text, which leaves focus where it is.
        if (!TextUtils.isEmpty(editable)) {
            dialog.pwdField2.requestFocus();
            // Next field keeps a numeric keyboard only if this digit was numeric
            try {
                // A digit such as 7 parses and gives box 2 the number keyboard; a letter such as a
                // throws NumberFormatException and switches box 2 to text.
                Integer.parseInt(editable.toString());
                dialog.pwdField2.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            } catch (Exception exception) {
                dialog.pwdField2.setRawInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
    }

    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    private final PasswordDialog dialog;
}
