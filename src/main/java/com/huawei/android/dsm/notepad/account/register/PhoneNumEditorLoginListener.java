/*
 * Submits phone registration from the keyboard. On Next or a null action it hides the soft
 * keyboard and calls submitRegister on the activity. It always returns false, so the editor's
 * default handling still runs, unlike the focus-moving listeners, which return true.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;

final class PhoneNumEditorLoginListener implements android.widget.TextView.OnEditorActionListener {
    final PhoneNumRegisterActivity activity;

    PhoneNumEditorLoginListener(PhoneNumRegisterActivity phoneNumRegisterActivity) {
        activity = phoneNumRegisterActivity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_NULL) {
            NewLoginActivity.hideSoftInput(activity.context);
            activity.submitRegister();
        }
        return false;
    }
}
