/*
 * Runs EmailRegisterActivity.register for the given activity on a separate thread, keeping the
 * network call off the UI thread.
 */
package com.huawei.android.dsm.notepad.account.register;

/**
 * @Description: 提交邮箱注册的线程
 */
final class EmailRegisterSubmitThread extends Thread {
    final EmailRegisterActivity activity;

    /**
     * @Title: EmailRegisterSubmitThread
     * @Description: 构造方法
     */
    EmailRegisterSubmitThread(EmailRegisterActivity postClass) {
        super();
        this.activity = postClass;
    }

    @Override
    public final void run() {
        EmailRegisterActivity.register(activity);
    }
}
