/*
 * Turns on the daily reminder on click: it sets the remind_everyday flag, schedules the reminder
 * alarm, then creates a voice note for the stored time.
 */
package com.huawei.android.dsm.notepad;

import android.content.Context;
import android.view.View;

final class RemindEverydayClickListener implements View.OnClickListener {

    private final Context context;
    private final long remindTime;

    RemindEverydayClickListener(Context ctx, long time) {
        context = ctx;
        remindTime = time;
    }

    @Override
    public final void onClick(View v) {
        // commit writes the flag synchronously, so it is stored before the alarm is scheduled.
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putBoolean("remind_everyday", true).commit();
        NotepadActivity.setReminderAlarm(context);
        HandlerCalendarActivity.createVoiceNote(context, remindTime);
    }
}
