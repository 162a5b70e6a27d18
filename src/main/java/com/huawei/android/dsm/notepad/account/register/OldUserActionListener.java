/*
 * Sends a tap to the old-user account page's handleBackKey, the same path the phone account page's
 * back listener uses.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.view.View;

final class OldUserActionListener
    implements android.view.View.OnClickListener
{

    final AccountInfoOldUserActivity activity;

    OldUserActionListener(AccountInfoOldUserActivity accountinfooldusersactivity)
    {
        activity = accountinfooldusersactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.handleBackKey();
    }
}
