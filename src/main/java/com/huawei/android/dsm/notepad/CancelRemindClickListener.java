/*
 * Turns off the daily reminder on click: it clears the remind_everyday flag, cancels the reminder
 * alarm, then creates a voice note for the stored time.
 */
package com.huawei.android.dsm.notepad;

import android.content.Context;
import android.view.View;

final class CancelRemindClickListener implements View.OnClickListener {

    private final Context context;
    private final long remindTime;

    CancelRemindClickListener(Context ctx, long time) {
        context = ctx;
        this.remindTime = time;
    }

    @Override
    public final void onClick(View v) {
        // commit writes the flag synchronously, so it is stored before the alarm is cancelled.
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putBoolean("remind_everyday", false).commit();
        NotepadActivity.cancelReminderAlarm(context);
        HandlerCalendarActivity.createVoiceNote(context, remindTime);
    }
}
