package com.huawei.android.dsm.notepad.account.register;

import android.view.KeyEvent;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;

final class PhoneNumEditorLoginListener implements android.widget.TextView.OnEditorActionListener {
    final PhoneNumRegisterActivity activity;

    PhoneNumEditorLoginListener(PhoneNumRegisterActivity phoneNumRegisterActivity) {
        activity = phoneNumRegisterActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        if (i == 5 || i == 0) {
            NewLoginActivity.hideSoftInput(activity.context);
            activity.submitRegister();
        }
        return false;
    }
}
