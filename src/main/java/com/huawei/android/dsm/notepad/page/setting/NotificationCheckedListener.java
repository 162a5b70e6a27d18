/*
 * Reacts to the notification checkbox changing state, whether by tap or by code. It saves
 * setting_create_notification in the setting preferences and swaps the detail text. Turning on
 * asks MainActivity to show the notification, and turning off cancels notification id 123.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.CompoundButton;

import com.huawei.android.dsm.notepad.MainActivity;
import com.huawei.android.dsm.notepad.R;

final class NotificationCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final SettingActivity activity;

    NotificationCheckedListener(SettingActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // isChecked is already the new state, so the box itself is not touched here.
        if(isChecked)
        {
            // The flag is committed before showNotification runs, and before the cancel in the off
            // branch.
            activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("setting_create_notification", true).commit();
            activity.notificationDetail.setText(R.string.exit_remind_detail);
            MainActivity.showNotification(activity);
        } else
        {
            activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("setting_create_notification", false).commit();
            activity.notificationDetail.setText(R.string.exit_remind_detail_1);
            ((NotificationManager)activity.getSystemService("notification")).cancel(123);
        }
    }
}
