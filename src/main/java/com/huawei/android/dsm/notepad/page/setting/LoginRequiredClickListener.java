/*
 * Guards the sync-interval dialog behind login. A signed-in user gets showSyncIntervalDialog, and
 * anyone else is sent to NewLoginActivity while the settings screen closes.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.content.Intent;
import android.view.View;

import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

final class LoginRequiredClickListener implements android.view.View.OnClickListener {
    final SettingActivity activity;

    LoginRequiredClickListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A null user and a user who is not logged in both count as signed out. The return keeps
        // the dialog from opening after the redirect.
        if (UserInfoUtil.getUserInfo() == null || !UserInfoUtil.getUserInfo().isLoggedIn()) {
            Intent intent = new Intent();
            intent.setAction("com.huawei.android.dsm.notepad.page.setting.SETTING_ACTION");
            intent.setClass(activity.activity, NewLoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        SettingActivity.showSyncIntervalDialog(activity);
    }
}
