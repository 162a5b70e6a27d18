/*
 * Toggles automatic sync for a signed-in user and sends a signed-out user to login. On a toggle,
 * the checkbox, the default_auto_sync flag in rcssyncnet and setRcsSyncEnabled get the same new
 * value. After that, the sync timer is reset through NSBroadcastReceiver.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.huawei.android.dsm.notepad.account.login.NewLoginActivity;
import com.huawei.android.dsm.notepad.nssync.backgroundsyncservice.NSBroadcastReceiver;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

final class AutoSyncClickListener
    implements android.view.View.OnClickListener
{

    final SettingActivity activity;
    /**
     * The checkbox to flip is passed in at construction rather than read from the activity.
     */
    private final CheckBox checkBox;

    AutoSyncClickListener(SettingActivity activity, CheckBox checkBox)
    {
        super();
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view)
    {
        if(UserInfoUtil.getUserInfo() != null && UserInfoUtil.getUserInfo().isLoggedIn())
        {
            // The state is read before the change, so true is stored when the box was unchecked,
            // and false when it was checked.
            if(!checkBox.isChecked())
            {
                checkBox.setChecked(true);
                activity.getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE).edit().putBoolean("default_auto_sync", true).commit();
                activity.setRcsSyncEnabled(true);
            } else
            {
                checkBox.setChecked(false);
                activity.getSharedPreferences("rcssyncnet", Context.MODE_PRIVATE).edit().putBoolean("default_auto_sync", false).commit();
                activity.setRcsSyncEnabled(false);
            }
            // Runs after either branch, once the preference has been committed. The login branch
            // skips it.
            NSBroadcastReceiver.setSyncTimer(activity);
        } else
        {
            // In the signed-out path nothing is stored. NewLoginActivity opens with the settings
            // action, and the settings screen finishes.
            Intent intent = new Intent();
            intent.setAction("com.huawei.android.dsm.notepad.page.setting.SETTING_ACTION");
            intent.setClass(activity.activity, NewLoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
