/*
 * Sends a tap on its view to the activity's handleBackKey, so the tap takes the same path as the
 * activity's back-key handling.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.view.View;

final class AccountInfoPhoneClickListener
    implements android.view.View.OnClickListener
{

    final AccountInfoPhoneActivity activity;

    AccountInfoPhoneClickListener(AccountInfoPhoneActivity accountInfoPhoneActivity)
    {
        activity = accountInfoPhoneActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.handleBackKey();
    }
}
