/*
 * Turns reset results posted to this handler into dialogs on NewResetPasswordActivity, choosing by
 * message.what. For 0 and 2, obj carries a ResetPwdByEMailResponse, which is stored on the
 * activity as resetResult. Code 0 shows the success dialog with the user's email and the
 * activity's clickListener; 1, 3 and 4 show fixed reminder texts. Any other code is ignored.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.os.Handler;
import android.os.Message;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.protocol.ResetPwdByEMailResponse;

final class ResetPasswordHandler extends Handler {
    final NewResetPasswordActivity activity;

    ResetPasswordHandler(NewResetPasswordActivity newResetPasswordActivity) {
        activity = newResetPasswordActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                activity.resetResult = (ResetPwdByEMailResponse) message.obj;
                // getUserEmail() must not be null here, or toString throws on the handler's
                // thread.
                NewResetPasswordActivity.showResetSuccessDialog(activity, activity.resetResult.getUserEmail().toString(),
                        activity.clickListener);
                break;
            case 2:
                activity.resetResult = (ResetPwdByEMailResponse) message.obj;
                // Result code "70002017" gets its own mail-failure text. For any other code, say
                // 70001234, the text is reset_password_failed + "(" + error_info_hint + "70001234"
                // + ")".
                if ("70002017".equals(activity.resetResult.getResultCode())) {
                    NewResetPasswordActivity.showRemindDialog(activity,
                            activity.getText(R.string.send_you_the_password_mail_failure).toString());
                    // Both branches return instead of breaking, so case 2 never falls through into
                    // case 1.
                    return;
                } else {
                    NewResetPasswordActivity.showRemindDialog(activity, new StringBuilder().append(
                            activity.getText(R.string.reset_password_failed).toString())
                            .append("(").append(activity.getText(R.string.error_info_hint).toString())
                            .append(activity.resetResult.getResultCode()).append(")").toString());
                    return;
                }
            case 1:
                NewResetPasswordActivity.showRemindDialog(activity, activity.getText(R.string.network_failed).toString());
                break;
            case 3:
                NewResetPasswordActivity.showRemindDialog(activity,
                        activity.getText(R.string.account_does_not_exist_email).toString());
                break;
            case 4:
                NewResetPasswordActivity.showRemindDialog(activity,
                        activity.getText(R.string.account_does_not_exist).toString());
                break;
        }
    }
}
