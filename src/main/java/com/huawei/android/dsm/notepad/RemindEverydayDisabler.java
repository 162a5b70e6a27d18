/*
 * When clicked, turns the daily reminder off: it stores false under 'remind_everyday' in the
 * private 'setting' preferences, cancels the alarm through NotepadActivity, then has the
 * CustomActionsView create a voice note.
 */
package com.huawei.android.dsm.notepad;

import android.content.Context;
import android.view.View;

final class RemindEverydayDisabler implements View.OnClickListener {
    private final Context context;
    final CustomActionsView actionsView;

    RemindEverydayDisabler(CustomActionsView customActionsView, Context context) {
        actionsView = customActionsView;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("remind_everyday", false).commit();

        NotepadActivity.cancelReminderAlarm(context);
        actionsView.createVoiceNote(context);
    }
}
