/*
 * Opens the password change screen for the account shown on this page, passing the activity's
 * account type and current account as the "accountType" and "userAccount" extras.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.content.Intent;
import android.view.View;

final class AccountInfoPhoneChangePasswordListener
    implements android.view.View.OnClickListener
{

    final AccountInfoPhoneActivity activity;

    AccountInfoPhoneChangePasswordListener(AccountInfoPhoneActivity accountInfoPhoneActivity)
    {
        activity = accountInfoPhoneActivity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity.context, ChangePasswordActivity.class);
        // The action is the phone account page's class name, not a real action;
        // OldUserChangeAccountListener sets the same string.
        intent.setAction("com.huawei.android.dsm.notepad.account.register.AccountInfoPhoneActivity");
        intent.putExtra("accountType", activity.accountType);
        intent.putExtra("userAccount", activity.currentAccount);
        activity.startActivity(intent);
    }
}
