/*
 * Logs in on a worker thread with the activity's email and password through LoginLogicFactory,
 * using account type "1" and the activity's handler for results. Any exception is logged, and the
 * progress dialog is dismissed in finally whether the login succeeds or throws.
 */
package com.huawei.android.dsm.notepad.account.register;

import com.huawei.android.dsm.notepad.LoginLogicFactory;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

/**
 * @Description: 以邮箱账号和密码执行登录的线程
 */

final class SendEmailCodeThread extends Thread {
    final EmailRegisterActivity activity;

    /**
     * @Title: SendEmailCodeThread
     * @Description: 构造方法
     */
    SendEmailCodeThread(EmailRegisterActivity postClass) {
        super();
        this.activity = postClass;
    }

    /**
     * @Title: run
     * @Description: 重载Thread.run方法
     */
    @Override
    public final void run() {
        try {
            // The activity's email and password fields must already be filled before this thread
            // starts.
            new LoginLogicFactory(this.activity.handler, "1", this.activity.email,
                    this.activity.password).login();

        } catch (Exception e) {
            NotepadLogger.logException("EmailRegisterActivity", e);
        } finally {
            // The finally block runs after both success and exception, so the spinner never
            // outlives the attempt.
            if (this.activity.progressDialog != null) {
                this.activity.progressDialog.dismiss();
            }
        }
    }
}
