/*
 * Stores the time picked for the daily reminder and updates its display. The hour and minute go to
 * the setting preferences and to static fields on SettingActivity. The activity calendar is set to
 * that time, and the detail text is rebuilt from it.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.content.Context;
import android.widget.TimePicker;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.util.Calendar;

final class RemindTimeSetListener implements android.app.TimePickerDialog.OnTimeSetListener
{
    final SettingActivity activity;

    RemindTimeSetListener(SettingActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hoursOfDay, int minutes)
    {
        // These are two separate commits, each written synchronously before the next step.
        activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putInt("hourOfDay", hoursOfDay).commit();
        activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putInt("minutes", minutes).commit();
        SettingActivity.hourOfDay = hoursOfDay;
        SettingActivity.minutes = minutes;
        // Zeroing seconds keeps the time on a whole minute, for example 07:30:00.
        activity.calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour().intValue());
        // The calendar's hour and minute come from the picker's current values, not from the
        // callback arguments.
        activity.calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute().intValue());
        activity.calendar.set(Calendar.SECOND, 0);
        // The text is remind_every_day, then the time as "HH: mm", then remind_remind. For
        // example, 19:05 shows as "19: 05".
        activity.remindTimeDetail.setText((new StringBuilder(String.valueOf(activity.getString(R.string.remind_every_day)))).append(NotepadUtils.formatDate(activity.calendar.getTimeInMillis(), "HH: mm")).append(activity.getString(R.string.remind_remind)).toString());
        // setRemindAlarm runs only while remindEveryday is set. Otherwise the time is only stored and
        // shown.
        if(activity.remindEveryday)
            SettingActivity.setRemindAlarm(activity);
    }
}
