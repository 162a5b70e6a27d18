/*
 * Click handler for the password dialog. It compares the typed password with the book's password,
 * opens or plays activity.currentBook on a match, and shows a failure message otherwise.
 */
package com.huawei.android.dsm.notepad.search;

import android.view.View;

import com.huawei.android.dsm.notepad.R;

final class PasswordCheckListener implements View.OnClickListener {

    private final String password;

    /**
     * The constructor always sets mode to REQUIRE_VIEW.
     */
    private final int mode;

    final SearchResultActivity activity;
    
    private static final int REQUIRE_VIEW = 0;

    PasswordCheckListener(final SearchResultActivity activity, final String password) {
        this.activity = activity;
        this.password = password;
        mode = REQUIRE_VIEW;
    }

    @Override
    public final void onClick(final View v) {
        final String inputPwd = activity.passwordDialog.getPassword();
        // Null input does nothing at all, not even the failure message.
        if (null != inputPwd) {
            // The comparison is exact and case-sensitive. A null stored password never matches, so
            // the failure message is shown.
            if (inputPwd.equals(password)) {
                if (REQUIRE_VIEW == mode) {
                    activity.openBook(activity.currentBook);
                } else {
                    activity.playBook(activity.currentBook);
                }
            } else {
                activity.showMessage(activity.getResources().getString(R.string.enter_pwd_failed));
            }
        }
    }

}
