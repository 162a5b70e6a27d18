/*
 * Runs the activity's static checkSyncState for its owning activity; all the sync-state logic
 * stays in the activity.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.view.View;

final class AccountInfoPhoneRefreshListener
    implements android.view.View.OnClickListener
{

    final AccountInfoPhoneActivity activity;

    AccountInfoPhoneRefreshListener(AccountInfoPhoneActivity accountInfoPhoneActivity)
    {
        activity = accountInfoPhoneActivity;
    }

    @Override
    public final void onClick(View view)
    {
        AccountInfoPhoneActivity.checkSyncState(activity);
    }
}
