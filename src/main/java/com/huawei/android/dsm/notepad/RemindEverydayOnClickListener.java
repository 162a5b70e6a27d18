/*
 * Click handler that turns the daily reminder on. It stores true under remind_everyday in the
 * private setting preferences, sets the reminder alarm and then starts the voice-image note flow.
 */
package com.huawei.android.dsm.notepad;

import android.content.Context;
import android.view.View;

final class RemindEverydayOnClickListener implements View.OnClickListener {
	final NotepadActivity activity;

	RemindEverydayOnClickListener(final NotepadActivity activity,
			final Context context) {
		this.activity = activity;
		this.context = context;
	}

	private final Context context;

	@Override
        public final void onClick(View v) {
            // commit writes synchronously, so the flag is saved before the alarm is set.
            context.getSharedPreferences("setting", Context.MODE_PRIVATE)
                    .edit().putBoolean("remind_everyday", true).commit();
            NotepadActivity.setReminderAlarm(context);
            NotepadActivity.startVoiceImageNote(activity, context);
        }
}
