/*
 * Opens the password change screen for the stored user. The account type is fixed to "0", and the
 * account name comes from UserInfoUtil rather than from the activity. The action string is the one
 * AccountInfoPhoneChangePasswordListener also sets.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.content.Intent;
import android.view.View;

import com.huawei.android.dsm.notepad.util.UserInfoUtil;

final class OldUserChangeAccountListener
    implements android.view.View.OnClickListener
{

    final AccountInfoOldUserActivity activity;

    OldUserChangeAccountListener(AccountInfoOldUserActivity accountinfooldusersactivity)
    {
        activity = accountinfooldusersactivity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity.context, ChangePasswordActivity.class);
        intent.setAction("com.huawei.android.dsm.notepad.account.register.AccountInfoPhoneActivity");
        intent.putExtra("accountType", "0");
        // The name is read when the tap happens, so it reflects the user info stored at that
        // moment.
        intent.putExtra("userAccount", UserInfoUtil.getUserInfo().getAccountName());
        activity.startActivity(intent);
    }
}
