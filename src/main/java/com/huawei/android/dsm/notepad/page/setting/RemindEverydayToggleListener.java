/*
 * Toggles the daily reminder. The checkbox, activity.remindEveryday and the remind_everyday
 * preference get the same value. The remind-time row is then enabled or greyed out, and the alarm
 * is set or cancelled.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.content.Context;
import android.view.View;

final class RemindEverydayToggleListener implements android.view.View.OnClickListener {
    final SettingActivity activity;

    RemindEverydayToggleListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.remindEverydayCheck.isChecked()) {
            activity.remindEverydayCheck.setChecked(true);
            // RemindTimeSetListener reads this field to decide whether a newly picked time resets
            // the alarm.
            activity.remindEveryday = true;
            // commit writes synchronously, so the preference is stored before setRemindAlarm runs.
            activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("remind_everyday", true).commit();
            activity.remindTimeLayout.setClickable(true);
            activity.remindTimeTitle.setTextColor(0xff000000);
            SettingActivity.setRemindAlarm(activity);
        } else {
            // Turning off: the flag is cleared and saved first. Then the row turns grey with
            // 0xff888888 and stops taking clicks, and the alarm is cancelled last.
            activity.remindEveryday = false;
            activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("remind_everyday", false).commit();
            activity.remindEverydayCheck.setChecked(false);
            activity.remindTimeLayout.setClickable(false);
            activity.remindTimeTitle.setTextColor(0xff888888);
            SettingActivity.cancelRemindAlarm(activity);
        }
    }
}
