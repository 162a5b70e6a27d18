/*
 * Moves focus to the activity's passwordEdit field on the keyboard's Next or null action and
 * consumes it by returning true; other actions return false. It differs from
 * PhoneNumEditorFocusListener only in the target field.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class PhoneNumEditorNextListener implements android.widget.TextView.OnEditorActionListener {
    final PhoneNumRegisterActivity activity;

    PhoneNumEditorNextListener(PhoneNumRegisterActivity phoneNumRegisterActivity) {
        activity = phoneNumRegisterActivity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_NULL) {
            activity.passwordEdit.requestFocus();
            return true;
        }
        return false;
    }
}
