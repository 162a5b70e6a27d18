package com.huawei.android.dsm.notepad.account.register;

import android.view.KeyEvent;
import android.widget.TextView;

final class PhoneNumEditorFocusListener implements android.widget.TextView.OnEditorActionListener {
    final PhoneNumRegisterActivity activity;

    PhoneNumEditorFocusListener(PhoneNumRegisterActivity phoneNumRegisterActivity) {
        activity = phoneNumRegisterActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        if (i == 5 || i == 0) {
            activity.verifyCodeEdit.requestFocus();
            return true;
        }
        return false;
    }

}
