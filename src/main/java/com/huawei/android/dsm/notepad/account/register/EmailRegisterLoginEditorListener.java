/*
 * Submits the email registration form from the keyboard's Done or null action. It hides the soft
 * keyboard, runs the activity's readInput and then its checkAndRegister step.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;

final class EmailRegisterLoginEditorListener implements android.widget.TextView.OnEditorActionListener {
    final EmailRegisterActivity activity;
    
    EmailRegisterLoginEditorListener(EmailRegisterActivity emailRegisterActivity) {
        activity = emailRegisterActivity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
            NewLoginActivity.hideSoftInput(activity.context);
            // readInput runs before checkAndRegister, the same order the register button uses.
            EmailRegisterActivity.readInput(activity);
            EmailRegisterActivity.checkAndRegister(activity);
        }
        // Always returns false, so the editor's default handling of the action still runs after
        // submission.
        return false;
    }
}
