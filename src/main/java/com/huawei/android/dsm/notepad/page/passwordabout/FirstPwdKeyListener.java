/*
 * Key handler attached to box 2 that moves focus back to box 1 when DEL is released; it returns
 * false, so the key is still processed normally by the box.
 */
package com.huawei.android.dsm.notepad.page.passwordabout;

import android.view.KeyEvent;
import android.view.View;

final class FirstPwdKeyListener implements View.OnKeyListener {
    FirstPwdKeyListener(final PasswordDialog dialog) {
        this.dialog = dialog;
    }

    public final boolean onKey(final View view, final int keyCode, final KeyEvent event) {
        // On DEL release, move focus back to the previous field
        if (event.getAction() == KeyEvent.ACTION_UP && KeyEvent.KEYCODE_DEL == keyCode) {
            dialog.pwdField1.requestFocus();
        }
        return false;
    }

    private final PasswordDialog dialog;
}
