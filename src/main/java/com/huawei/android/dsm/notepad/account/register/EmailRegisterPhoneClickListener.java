/*
 * Switches from email registration to phone-number registration. It starts
 * PhoneNumRegisterActivity and finishes the email screen, so Back from the phone screen does not
 * return to it.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.content.Intent;
import android.view.View;

final class EmailRegisterPhoneClickListener implements View.OnClickListener {
    final EmailRegisterActivity activity;

    EmailRegisterPhoneClickListener(EmailRegisterActivity emailRegisterActivity) {
        activity = emailRegisterActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity.context, PhoneNumRegisterActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
