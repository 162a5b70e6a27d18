/*
 * Click handler that turns the daily reminder off. It stores false under remind_everyday in the
 * private setting preferences, cancels the reminder alarm and then starts the voice-image note
 * flow.
 */
package com.huawei.android.dsm.notepad;

import android.content.Context;
import android.view.View;

final class RemindEverydayOffClickListener implements View.OnClickListener {
	final NotepadActivity activity;

	RemindEverydayOffClickListener(final NotepadActivity activity,
			final Context context) {
		this.activity = activity;
		this.context = context;
	}

	private final Context context;

	@Override
        public final void onClick(View v) {
            // commit writes synchronously, so the flag is saved before the alarm is cancelled.
            context.getSharedPreferences("setting", Context.MODE_PRIVATE)
                    .edit().putBoolean("remind_everyday", false).commit();
            NotepadActivity.cancelReminderAlarm(context);
            NotepadActivity.startVoiceImageNote(activity, context);
        }
}
