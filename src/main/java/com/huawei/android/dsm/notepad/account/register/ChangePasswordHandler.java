/*
 * Handles results for the password change screen. It first closes any progress dialog, then maps
 * message codes to actions: warning dialogs for failure codes, starting the password change or
 * login, or, on code 11, opening the notepad main screen and finishing the collected activities.
 * Codes 5 to 9 and unknown codes only close the dialog.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.account.login.ActivityCollector;

final class ChangePasswordHandler extends Handler
{

    final ChangePasswordActivity activity;

    ChangePasswordHandler(ChangePasswordActivity changePasswordActivity)
    {
        activity = changePasswordActivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // The dialog is dismissed for every message, including ignored codes, so any reply ends
        // the visible wait.
        if(activity.progressDialog != null)
            activity.progressDialog.dismiss();
        switch(message.what)
        {
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        default:
            break;

        case 2:
            // message.obj must be non-null here; it is appended in parentheses, so failure text
            // "Failed" and obj "E1" give "Failed(E1)".
            ChangePasswordActivity.showWarnDialog(activity, (new StringBuilder(String.valueOf(activity.getText(R.string._modify_password_fail).toString()))).append("(").append(message.obj.toString()).append(")").toString());
            break;

        case 3:
            ChangePasswordActivity.showWarnDialog(activity, activity.getText(R.string._input_new_password_fail).toString());
            break;

        case 4:
            ChangePasswordActivity.showWarnDialog(activity, activity.getText(R.string.same_password_wrong).toString());
            break;

        case 19:
            // ChangePasswordWaitThread sends code 19 to the activity's handler once syncing has
            // stopped.
            ChangePasswordActivity.startChangePassword(activity);
            break;

        case 1:
            ChangePasswordActivity.startLogin(activity);
            break;

        case 10:
            ChangePasswordActivity.showWarnDialog(activity, activity.getText(R.string.login_error500).toString());
            break;

        case 11:
            Intent intent = new Intent();
            intent.setAction("com.huawei.android.dsm.notepad.account.login.NewLoginActivity.LOGIN_SUCESS");
            intent.setClass(activity.context, NotepadActivity.class);
            activity.startActivity(intent);
            // ActivityCollector is asked to finish its activities before this one finishes, after
            // NotepadActivity has been started with the login-success action.
            ActivityCollector.finishAll();
            activity.finish();
            break;

        case 12:
            ChangePasswordActivity.showWarnDialog(activity, activity.getText(R.string.login_error003).toString());
            break;

        case 13:
            ChangePasswordActivity.showWarnDialog(activity, activity.getText(R.string.login_error004).toString());
            break;
        }
    }
}
