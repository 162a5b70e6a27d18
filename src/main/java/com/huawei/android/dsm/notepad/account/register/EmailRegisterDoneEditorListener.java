package com.huawei.android.dsm.notepad.account.register;

import android.view.KeyEvent;
import android.widget.TextView;

final class EmailRegisterDoneEditorListener implements android.widget.TextView.OnEditorActionListener {
    final EmailRegisterActivity activity;
    
    EmailRegisterDoneEditorListener(EmailRegisterActivity emailRegisterActivity) {
        activity = emailRegisterActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        if (i == 5 || i == 0) {
            activity.passwordEdit.requestFocus();
            return true;
        }
        return false;
    }
}
