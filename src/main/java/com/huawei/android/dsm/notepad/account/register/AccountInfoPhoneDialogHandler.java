/*
 * Reacts only to message 19, by building and showing the activity's switch-account dialog; every
 * other code returns without doing anything.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.os.Handler;
import android.os.Message;

final class AccountInfoPhoneDialogHandler extends Handler
{

    final AccountInfoPhoneActivity activity;

    AccountInfoPhoneDialogHandler(AccountInfoPhoneActivity accountInfoPhoneActivity)
    {
        activity = accountInfoPhoneActivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        // AccountInfoPhoneWaitThread sends 19 to the activity's handler once syncing stops while
        // the progress dialog is still up.
        case 19:
            AccountInfoPhoneActivity.createSwitchAccountDialog(activity).show();
            break;
        }
    }
}
