/*
 * Handles results for email registration on the thread that built it. It first closes any progress
 * dialog, then maps msg.what to a warning dialog, the code-sent dialog, or the move to the notepad
 * screen after a successful login.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.login.ActivityCollector;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

/**
 *
 * @Description: 邮箱注册的异步消息处理
 */

final class EmailRegisterHandler extends Handler {

    final EmailRegisterActivity activity;

    /**
     * @Title: EmailRegisterHandler 构造方法
     */
    EmailRegisterHandler(EmailRegisterActivity postClass) {
        // The no-argument constructor binds to the current thread's Looper, so this must be
        // created on the UI thread.
        super();
        this.activity = postClass;
    }

    @Override
    public final void handleMessage(Message msg) {

        // 将进度条取消
        if (this.activity.progressDialog != null) {
            // Dismissing the dialog before the switch applies to every code, including ignored
            // ones, so no spinner is left open whatever result arrives.
            this.activity.progressDialog.dismiss();
        }
        // 根据各个消息做出相应措施
        switch (msg.what) {
            // 注册失败
            case 4:
                // msg.obj must be non-null here, since its text is appended in parentheses after
                // the error_register message.
                EmailRegisterActivity.showWarnDialog(this.activity, new StringBuilder(this.activity.getText(R.string.error_register).toString()).append("(").append(msg.obj.toString()).append(")").toString());
                break;
            case 2: // 该用户已注册
                EmailRegisterActivity.showWarnDialog(this.activity, this.activity.getText(R.string.user_already_exists).toString());
                break;
            // Code 10 reuses the login_error500 text as a generic server error.
            case 10:
                EmailRegisterActivity.showWarnDialog(this.activity, this.activity.getText(R.string.login_error500).toString());
                break;

            case 5:
                // Case 5 tells the user the account is registered; its confirm button logs in.
                EmailRegisterActivity.showCodeSentDialog(this.activity);
                break;

            // After a successful login it starts NotepadActivity with the LOGIN_SUCESS action,
            // then finishes every activity ActivityCollector holds and finally this one.
            case 11: {
                NotepadLogger.writeLog("EmailRegisterActivity", "登录成功");
                Intent loginSuccess_i = new Intent();
                loginSuccess_i.setAction("com.huawei.android.dsm.notepad.account.login.NewLoginActivity.LOGIN_SUCESS");
                // 跳转到记事本主界面
                loginSuccess_i.setClass(this.activity.context, NotepadActivity.class);
                this.activity.startActivity(loginSuccess_i);
                ActivityCollector.finishAll();
                this.activity.finish();
                break;
            }
            default:
                break;
        }

    }

}
