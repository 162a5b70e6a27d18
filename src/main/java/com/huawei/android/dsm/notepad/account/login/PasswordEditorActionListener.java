/*
 * Editor action handler for the password field: the Done action or a plain Enter key (IME_NULL)
 * hides the keyboard and runs login() on the owning activity.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    final NewLoginActivity activity;

    PasswordEditorActionListener(NewLoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_NULL) {
            NewLoginActivity.hideSoftInput(activity);
            activity.login();
        }
        // Returning false leaves the event unconsumed, so the default editor handling still runs.
        return false;
    }
}
