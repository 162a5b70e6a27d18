/*
 * Submits the phone registration in the background with the number, password and verification code
 * stored on the activity, then reports the outcome to the activity's handler. As in
 * PhoneNumCodeRequestThread, a String reply goes to RedirectUpUrlUtil and the request is sent once
 * more. A null reply or any exception sends 10, and the progress dialog is dismissed whatever
 * happens.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.os.Message;

import com.huawei.android.dsm.notepad.account.protocol.DownLinkRegisterResponse;
import com.huawei.android.dsm.notepad.util.AccountUrls;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.RedirectUpUrlUtil;

final class PhoneNumRegisterThread extends Thread {
    final PhoneNumRegisterActivity activity;

    PhoneNumRegisterThread(PhoneNumRegisterActivity phoneNumRegisterActivity) {
        activity = phoneNumRegisterActivity;
    }

    @Override
    public final void run() {
        try {
            DownLinkRegisterResponse downLinkRegisterResponse = null;
            // The three values are read from the activity's fields when the thread runs, so they
            // must be set before the thread starts.
            Object res = new RegisterRequest(activity.fullPhoneNumber, activity.password, activity.verifyCode)
                    .requestWithCookies(AccountUrls.getRegisterCloudAccountUrl());
            if (res instanceof String) {
                RedirectUpUrlUtil.redirectRegisterUrl(res.toString());
                // The retry builds a fresh RegisterRequest and fetches the URL from AccountUrls
                // again instead of reusing it. If this reply is also a String, the cast below
                // throws and the catch sends 10.
                res = new RegisterRequest(activity.fullPhoneNumber, activity.password, activity.verifyCode)
                        .requestWithCookies(AccountUrls.getRegisterCloudAccountUrl());
            }

            if (res == null) {
                activity.handler.sendEmptyMessage(10);
            } else {
                downLinkRegisterResponse = (DownLinkRegisterResponse) res;
                // Code "0" sends 5, and "70002039" sends 8. Any other code goes out as message 4
                // with the code string in obj. A null code throws in equals and ends as 10 through
                // the catch.
                if (downLinkRegisterResponse.getResultCodeString().equals("0"))
                    activity.handler.sendEmptyMessage(5);
                else if (downLinkRegisterResponse.getResultCodeString().equals("70002039"))
                    activity.handler.sendEmptyMessage(8);
                else {
                    Message msg = new Message();
                    msg.obj = downLinkRegisterResponse.getResultCodeString();
                    msg.what = 4;
                    activity.handler.sendMessage(msg);
                }
                // The response is logged after the message is sent, so the handler may already be
                // acting on it.
                NotepadLogger.writeLog("PhoneNumRegisterActivity", "dlr==" + downLinkRegisterResponse.toString());
            }
        } catch (Exception e) {
            NotepadLogger.logException("PhoneNumRegisterActivity", e);
            activity.handler.sendEmptyMessage(10);
        } finally {
            if (null != activity.progressDialog)
                activity.progressDialog.dismiss();
        }
    }
}
