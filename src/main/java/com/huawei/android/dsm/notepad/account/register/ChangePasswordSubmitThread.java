/*
 * Runs the login with the account type, user account and new password through LoginLogicFactory,
 * which is given the activity's handler to report to. Exceptions are logged under the activity's
 * tag, and the progress dialog is dismissed however the login ends.
 */
package com.huawei.android.dsm.notepad.account.register;

import com.huawei.android.dsm.notepad.LoginLogicFactory;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class ChangePasswordSubmitThread extends Thread
{

    final ChangePasswordActivity activity;

    ChangePasswordSubmitThread(ChangePasswordActivity changePasswordActivity)
    {
        activity = changePasswordActivity;
    }

    @Override
    public final void run()
    {
        try
        {
            (new LoginLogicFactory(activity.handler, activity.accountType, activity.userAccount, activity.newPassword)).login();
        }
        catch(Exception exception)
        {
            NotepadLogger.logException("ChangePasswordActivity", exception);
            return;
        }
        finally
        {
            if(activity.progressDialog != null)
                activity.progressDialog.dismiss();
        }
    }
}
