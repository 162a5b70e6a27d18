/*
 * Shows the agreement text by starting ShowProtocolActivity over the email registration screen.
 * That screen is not finished, so Back returns to it.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.content.Intent;
import android.view.View;

final class EmailRegisterProtocolClickListener implements View.OnClickListener {
    final EmailRegisterActivity activity;

    EmailRegisterProtocolClickListener(EmailRegisterActivity emailRegisterActivity) {
        activity = emailRegisterActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(); 
        intent.setClass(activity.context, ShowProtocolActivity.class);
        activity.startActivity(intent);
    }
}
