/*
 * Runs LoginLogicFactory.login in the background with the activity's handler, "2", the full phone
 * number and the password. Exceptions are only logged, with no message sent to the handler. The
 * progress dialog is dismissed afterwards in either case.
 */
package com.huawei.android.dsm.notepad.account.register;

import com.huawei.android.dsm.notepad.LoginLogicFactory;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class PhoneNumSendCodeThread extends Thread {
    final PhoneNumRegisterActivity activity;

    PhoneNumSendCodeThread(PhoneNumRegisterActivity phoneNumRegisterActivity) {
        activity = phoneNumRegisterActivity;
    }

    @Override
    public final void run() {
        try {
            new LoginLogicFactory(activity.handler, "2", activity.fullPhoneNumber, activity.password)
                    .login();
        } catch (Exception e) {
            NotepadLogger.logException("PhoneNumRegisterActivity", e);
        } finally {
            if (null != activity.progressDialog)
                activity.progressDialog.dismiss();
        }
    }
}
