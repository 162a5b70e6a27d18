/*
 * Runs the SMS verification code request for the phone registration screen off the UI thread and
 * reports the outcome to the activity's handler as message codes. A String result is treated as a
 * redirect address: it goes to RedirectUpUrlUtil, and the request is sent once more to the URL
 * AccountUrls then returns. Any other non-null result is read as an SmsAuthCodeResp. A null result
 * or any exception sends 10, and the progress dialog is dismissed in every case.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.os.Message;

import com.huawei.android.dsm.notepad.account.protocol.SmsAuthCodeResp;
import com.huawei.android.dsm.notepad.util.AccountUrls;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.RedirectUpUrlUtil;

final class PhoneNumCodeRequestThread extends Thread {
    final PhoneNumRegisterActivity activity;

    PhoneNumCodeRequestThread(PhoneNumRegisterActivity phoneNumRegisterActivity) {
        activity = phoneNumRegisterActivity;
    }

    @Override
    public final void run() {
        try {
            SmsAuthCodeResp smsAuthCodeResp = null;
            // Passes "4" as the SMS request type for the number in activity.fullPhoneNumber.
            Object res = new GetSmsAuthCodeHttpRequest(activity.fullPhoneNumber, "4")
                    .requestWithCookies(AccountUrls.getSmsAuthCodeUrl());
            if (res instanceof String) {
                // The request need to be redirected
                RedirectUpUrlUtil.redirectGetAuthCodeUrl(res.toString());
                // There is only one retry. If the second reply is also a String, the cast below
                // throws ClassCastException and the catch sends 10.
                res = new GetSmsAuthCodeHttpRequest(activity.fullPhoneNumber, "4")
                        .requestWithCookies(AccountUrls.getSmsAuthCodeUrl());
            }

            if (res == null) {
                activity.handler.sendEmptyMessage(10);
            } else {
                smsAuthCodeResp = (SmsAuthCodeResp) res;
                // Result code "0" sends 1, and "70002002" sends 2. Any other code is sent as
                // message 3 with the code string in obj. A null code throws in equals and ends as
                // 10 through the catch.
                if (smsAuthCodeResp.getResultCode().equals("0"))
                    activity.handler.sendEmptyMessage(1);
                else if (smsAuthCodeResp.getResultCode().equals("70002002"))
                    activity.handler.sendEmptyMessage(2);
                else {
                    Message msg = new Message();
                    msg.obj = smsAuthCodeResp.getResultCode();
                    msg.what = 3;
                    activity.handler.sendMessage(msg);
                }
                NotepadLogger.writeLog("PhoneNumRegisterActivity", "gui==" + smsAuthCodeResp.toString());
            }
        } catch (Exception e) {
            NotepadLogger.logException("PhoneNumRegisterActivity", e);
            activity.handler.sendEmptyMessage(10);
        } finally {
            // The null check covers a dialog that was never created. PhoneNumRegisterHandler also
            // dismisses the dialog when a message arrives.
            if (null != activity.progressDialog)
                activity.progressDialog.dismiss();
        }
    }
}
