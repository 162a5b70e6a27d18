/*
 * Switches accounts from the phone account page. It logs the switch, wipes the stored user data
 * and the notepad's pending values, then opens the login screen with the settings action and
 * finishes this page.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.content.Intent;
import android.view.View;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

final class AccountInfoPhoneSwitchListener
    implements android.view.View.OnClickListener
{

    final AccountInfoPhoneActivity activity;

    AccountInfoPhoneSwitchListener(AccountInfoPhoneActivity accountInfoPhoneActivity)
    {
        activity = accountInfoPhoneActivity;
    }

    @Override
    public final void onClick(View view)
    {
        NotepadLogger.writeLog("AccountInfoPhoneActivity", "\uff01\uff01\uff01\uff01\uff01-----\u7528\u6237\u70b9\u51fb\u4e86\u5207\u6362\u8d26\u6237\uff0c\u539f\u6765\u7684\u8d26\u6237\u4fe1\u606f\u6587\u4ef6\u88ab\u5220\u9664-----------------\uff01\uff01\uff01\uff01");
        // The old data is cleared before the login screen is started, so that screen opens without
        // the previous account's stored data.
        UserInfoUtil.clearUserData(activity.context);
        NotepadActivity.clearPendingValues();
        Intent intent = new Intent();
        intent.setAction("com.huawei.android.dsm.notepad.page.setting.SETTING_ACTION");
        intent.setClass(activity.context, NewLoginActivity.class);
        activity.startActivity(intent);
        // Finishing removes the account page, so going back from login does not return to an
        // account whose data has been wiped.
        activity.finish();
    }
}
