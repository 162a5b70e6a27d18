package com.huawei.android.dsm.notepad.account.register;

import android.view.KeyEvent;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;

final class EmailRegisterLoginEditorListener implements android.widget.TextView.OnEditorActionListener {
    final EmailRegisterActivity activity;
    
    EmailRegisterLoginEditorListener(EmailRegisterActivity emailRegisterActivity) {
        activity = emailRegisterActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        if (i == 6 || i == 0) {
            NewLoginActivity.hideSoftInput(activity.context);
            EmailRegisterActivity.readInput(activity);
            EmailRegisterActivity.checkAndRegister(activity);
        }
        return false;
    }
}
