/*
 * Receives result messages on the thread that created it. It closes the activity's progress dialog
 * if that dialog is still showing, then hands each message to handleRegisterMessage on the
 * activity.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.os.Handler;
import android.os.Message;

final class PhoneNumRegisterHandler extends Handler {
    final PhoneNumRegisterActivity activity;

    PhoneNumRegisterHandler(PhoneNumRegisterActivity phoneNumRegisterActivity) {
        activity = phoneNumRegisterActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (activity.progressDialog != null) {
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
        activity.handleRegisterMessage(message);
    }
}
