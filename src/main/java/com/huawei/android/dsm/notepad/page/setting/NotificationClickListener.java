/*
 * Toggles the notification setting from its row. It flips notificationCheck, stores
 * setting_create_notification, swaps the detail text, and shows or cancels the notification.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.huawei.android.dsm.notepad.MainActivity;
import com.huawei.android.dsm.notepad.R;

final class NotificationClickListener implements android.view.View.OnClickListener
{
    final SettingActivity activity;

    NotificationClickListener(SettingActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // The box is read before it changes, so each click moves to the opposite state.
        if(activity.notificationCheck.isChecked())
        {
            // Turning off: the flag is saved and the text changed before notification id 123 is
            // cancelled.
            activity.notificationCheck.setChecked(false);
            activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("setting_create_notification", false).commit();
            activity.notificationDetail.setText(R.string.exit_remind_detail_1);
            ((NotificationManager)activity.getSystemService("notification")).cancel(123);
        } else
        {
            // Turning on: MainActivity.showNotification runs last, after the flag is committed.
            activity.notificationCheck.setChecked(true);
            activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("setting_create_notification", true).commit();
            activity.notificationDetail.setText(R.string.exit_remind_detail);
            MainActivity.showNotification(activity);
        }
    }
}
