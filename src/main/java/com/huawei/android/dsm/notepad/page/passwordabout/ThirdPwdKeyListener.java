/*
 * Key handler for the four-box password dialog; it returns false, so the DEL event still reaches
 * box 4 and deletes normally.
 */
package com.huawei.android.dsm.notepad.page.passwordabout;

import android.view.KeyEvent;
import android.view.View;

/**
 * Attached to box 4; on DEL key-up focus returns to box 3.
 */
final class ThirdPwdKeyListener implements View.OnKeyListener {
    ThirdPwdKeyListener(final PasswordDialog dialog) {
        this.dialog = dialog;
    }

    public final boolean onKey(final View view, final int keyCode, final KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && KeyEvent.KEYCODE_DEL == keyCode) {
            dialog.pwdField3.requestFocus();
        }
        return false;
    }

    private final PasswordDialog dialog;
}
