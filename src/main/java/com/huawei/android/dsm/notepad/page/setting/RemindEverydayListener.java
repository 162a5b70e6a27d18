/*
 * Switch handler for the daily reminder setting. It stores the new state on the activity and under
 * remind_everyday in the private setting preferences. The reminder time row is made clickable only
 * while the setting is enabled, its title and detail text are recolored, and the reminder alarm is
 * scheduled or cancelled through SettingActivity.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.content.Context;
import android.widget.CompoundButton;

import com.huawei.android.dsm.notepad.R;

final class RemindEverydayListener implements CompoundButton.OnCheckedChangeListener
{
    final SettingActivity activity;

    RemindEverydayListener(SettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        if (isChecked)
        {
            this.activity.remindEveryday = true;
            this.activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                    .putBoolean("remind_everyday", true).commit();
            this.activity.remindTimeLayout.setClickable(true);
            // When enabled, the title gets a fixed color and the detail text gets the
            // setting_detail_color resource. The disabled branch uses one other fixed color for
            // both texts.
            this.activity.remindTimeTitle.setTextColor(-16777216);
            this.activity.remindTimeDetail.setTextColor(this.activity.getResources().getColor(R.color.setting_detail_color));
            SettingActivity.setRemindAlarm(this.activity);
        }
        else
        {
            this.activity.remindEveryday = false;
            this.activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                    .putBoolean("remind_everyday", false).commit();
            this.activity.remindTimeLayout.setClickable(false);
            this.activity.remindTimeTitle.setTextColor(-7829368);
            this.activity.remindTimeDetail.setTextColor(-7829368);
            SettingActivity.cancelRemindAlarm(this.activity);
        }
    }
}
