/*
 * Toggles the rcsSyncCheck box for a signed-in user and stores default_wifi_set in rcssyncnet: the
 * string "wifi" when ticked, and an empty string when unticked. A signed-out user is sent to login
 * instead, and nothing is stored.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

final class WifiSyncClickListener
    implements android.view.View.OnClickListener
{

    final SettingActivity activity;

    WifiSyncClickListener(SettingActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // A null user and a user who is not logged in both take the login branch.
        if(UserInfoUtil.getUserInfo() != null && UserInfoUtil.getUserInfo().isLoggedIn())
        {
            // The box is read before the change, so the stored string follows the new state.
            if(!activity.rcsSyncCheck.isChecked())
            {
                activity.rcsSyncCheck.setChecked(true);
                SharedPreferences preferences = activity.getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE);
                android.content.SharedPreferences.Editor editor = preferences.edit();
                editor.putString("default_wifi_set", "wifi").commit();
            } else
            {
                activity.rcsSyncCheck.setChecked(false);
                SharedPreferences preferences = activity.getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE);
                android.content.SharedPreferences.Editor editor = preferences.edit();
                // The off state is written as a string, not as a boolean or a removed key.
                editor.putString("default_wifi_set", "").commit();
            }
        } else
        {
            // NewLoginActivity opens with the settings action, and the settings screen finishes.
            Intent intent = new Intent();
            intent.setAction("com.huawei.android.dsm.notepad.page.setting.SETTING_ACTION");
            intent.setClass(activity.activity, NewLoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
