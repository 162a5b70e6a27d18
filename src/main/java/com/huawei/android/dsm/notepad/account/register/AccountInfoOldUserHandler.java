/*
 * Handles the results of binding an email address to an existing account and turns each msg.what
 * code into a warning dialog through AccountInfoOldUserActivity.showWarnDialog. On success (1) or
 * when an email is already bound (6), it also locks the email input and hides the complete button.
 * Only the success case stores the new state through UserInfoUtil. Unknown codes are ignored.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

/**
 * @Description: 账户绑定邮箱异步处理逻辑
 */
final class AccountInfoOldUserHandler extends Handler {

    /**
     * 账号信息页面对象
     */
    final AccountInfoOldUserActivity activity;

    /**
     * @Title: AccountInfoOldUserHandler 该异步处理类的构造方法
     */
    AccountInfoOldUserHandler(AccountInfoOldUserActivity activity) {
        // The no-argument Handler constructor binds to the Looper of the constructing thread, so
        // this must be built on the UI thread for handleMessage to touch views there.
        super();
        this.activity = activity;
    }

    /**
     * @Title: handleMessage 处理各种异步消息（绑定邮箱）
     */
    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {

            // 授权码错误
            case 4:
                // Code 4 and each of the other warning cases only show a dialog and leave the
                // input enabled, so the user can retry.
                AccountInfoOldUserActivity.showWarnDialog(activity, activity.getText(R.string.alarmdialog_token_wrong).toString());
                break;

            // 该邮箱地址已被使用
            case 5:
                AccountInfoOldUserActivity.showWarnDialog(activity, activity.getText(R.string.email_bind_fail_exist).toString());
                break;

            // 邮箱绑定成功
            case 1: {
                // Success shows the dialog, then empties the input and shows the bound address as
                // its hint, so the field reads as the current email rather than editable text.
                AccountInfoOldUserActivity.showWarnDialog(activity, activity.getText(R.string.bind_email_success).toString());
                // 将文本框内容设置为空，并将提示显示为邮箱地址
                activity.bindEmailInput.setText("");
                activity.bindEmailInput.setHint(activity.emailAddress);
                // 不允许点击和获取焦点
                activity.bindEmailInput.setClickable(false);
                activity.bindEmailInput.setFocusable(false);
                // 设置按钮不可点击以及隐藏
                activity.completeButton.setClickable(false);
                // Making the button unclickable and GONE prevents a second bind request for the
                // same account.
                activity.completeButton.setVisibility(View.GONE);
                // 标记邮箱绑定成功
                UserInfoUtil.setAccountTypeKey("5");
                // 将邮箱设置到本地共享文件内
                UserInfoUtil.setEmailAddress(activity.emailAddress);
                // Account type "5" and the address are written only in this branch; case 6 leaves
                // the stored values unchanged.
                break;
            }

            // 该邮箱已经绑定
            case 6: {
                AccountInfoOldUserActivity.showWarnDialog(activity, activity.getText(R.string.alarmdialog_email_aleady_has).toString());
                // 将提示设置为已保存的邮箱地址，输入框禁止获取焦点和点击
                activity.bindEmailInput.setText("");
                // The hint here comes from the stored email in UserInfoUtil, not from the address
                // just typed.
                activity.bindEmailInput.setHint(UserInfoUtil.getEmailAddress());
                activity.bindEmailInput.setClickable(false);
                activity.bindEmailInput.setFocusable(false);
                // 设置按钮不可点击以及隐藏
                activity.completeButton.setClickable(false);
                activity.completeButton.setVisibility(View.GONE);
                break;
            }

            // 绑定邮箱失败
            case 2:
                // msg.obj must be non-null, because its toString() is appended in parentheses, as
                // in failure text + "(" + obj + ")".
                AccountInfoOldUserActivity.showWarnDialog(activity, new StringBuilder(activity.getText(R.string.bind_email_failed).toString()).append("(").append(msg.obj.toString()).append(")").toString());
                break;

            // Codes 7 and 10 show the same login_error500 text.
            case 7:
                AccountInfoOldUserActivity.showWarnDialog(activity, activity.getText(R.string.login_error500).toString());
                break;

            case 10:
                AccountInfoOldUserActivity.showWarnDialog(activity, activity.getText(R.string.login_error500).toString());
                break;

            // 显示对话框
            case 19:
                // Code 19 builds the switch-account dialog through the activity's static factory
                // and shows it at once.
                Dialog dialog = AccountInfoOldUserActivity.createSwitchAccountDialog(activity);
                dialog.show();
                break;

            default:
                break;
        }
    }
}
