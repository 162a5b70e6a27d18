/*
 * Button handler that calls submitRegister on the phone registration activity. Unlike the keyboard
 * path, it does not hide the soft keyboard first.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.view.View;

final class PhoneNumLoginClickListener implements View.OnClickListener {
    final PhoneNumRegisterActivity activity;

    PhoneNumLoginClickListener(PhoneNumRegisterActivity phoneNumRegisterActivity) {
        activity = phoneNumRegisterActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.submitRegister();
    }
}
