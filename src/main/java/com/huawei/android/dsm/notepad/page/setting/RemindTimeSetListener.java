package com.huawei.android.dsm.notepad.page.setting;

import android.widget.TimePicker;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class RemindTimeSetListener implements android.app.TimePickerDialog.OnTimeSetListener
{
    final SettingActivity activity;

    RemindTimeSetListener(SettingActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker timepicker, int hoursOfDay, int minutes)
    {
        // Hour and minute are committed separately and also cached in the static SettingActivity
        // fields.
        activity.getSharedPreferences("setting", 0).edit().putInt("hourOfDay", hoursOfDay).commit();
        activity.getSharedPreferences("setting", 0).edit().putInt("minutes", minutes).commit();
        SettingActivity.hourOfDay = hoursOfDay;
        SettingActivity.minutes = minutes;
        // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND. Zeroing seconds keeps
        // the time on a whole minute, for example 07:30:00.
        activity.calendar.set(11, timepicker.getCurrentHour().intValue());
        activity.calendar.set(12, timepicker.getCurrentMinute().intValue());
        activity.calendar.set(13, 0);
        activity.remindTimeDetail.setText((new StringBuilder(String.valueOf(activity.getString(R.string.remind_every_day)))).append(NotepadUtils.formatDate(activity.calendar.getTimeInMillis(), "HH: mm")).append(activity.getString(R.string.remind_remind)).toString());
        // access$4900 runs only while remindEveryday is set. Otherwise the time is only stored and
        // shown.
        if(activity.remindEveryday)
            SettingActivity.setRemindAlarm(activity);
    }
}
