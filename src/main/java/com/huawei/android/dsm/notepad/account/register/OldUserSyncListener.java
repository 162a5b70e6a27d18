/*
 * Runs the old-user activity's static checkSyncState for its owning activity; all the sync-state
 * logic stays in the activity.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.view.View;

final class OldUserSyncListener
    implements android.view.View.OnClickListener
{

    final AccountInfoOldUserActivity activity;

    OldUserSyncListener(AccountInfoOldUserActivity accountinfooldusersactivity)
    {
        activity = accountinfooldusersactivity;
    }

    @Override
    public final void onClick(View view)
    {
        AccountInfoOldUserActivity.checkSyncState(activity);
    }
}
