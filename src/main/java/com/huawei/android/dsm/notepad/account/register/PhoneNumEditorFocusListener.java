/*
 * Moves focus to the activity's verifyCodeEdit field on the keyboard's Next or null action and
 * returns true to consume it. Any other action returns false and keeps the default behaviour.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class PhoneNumEditorFocusListener implements android.widget.TextView.OnEditorActionListener {
    final PhoneNumRegisterActivity activity;

    PhoneNumEditorFocusListener(PhoneNumRegisterActivity phoneNumRegisterActivity) {
        activity = phoneNumRegisterActivity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_NULL) {
            activity.verifyCodeEdit.requestFocus();
            return true;
        }
        return false;
    }

}
