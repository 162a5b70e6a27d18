package com.huawei.android.dsm.notepad.account.register;

import android.view.KeyEvent;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;

final class ResetPasswordEditorListener implements android.widget.TextView.OnEditorActionListener {
    final NewResetPasswordActivity activity;

    ResetPasswordEditorListener(NewResetPasswordActivity newResetPasswordActivity) {
        activity = newResetPasswordActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        if (i == 5 || i == 0) {
            NewLoginActivity.hideSoftInput(activity);
            NewResetPasswordActivity.submitReset(activity);
        }
        return false;
    }
}
