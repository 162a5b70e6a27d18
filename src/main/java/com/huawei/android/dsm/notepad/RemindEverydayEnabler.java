/*
 * When clicked, turns the daily reminder on: it stores true under 'remind_everyday' in 'setting',
 * schedules the alarm through NotepadActivity, then has the CustomActionsView create a voice note.
 */
package com.huawei.android.dsm.notepad;

import android.content.Context;
import android.view.View;

final class RemindEverydayEnabler implements View.OnClickListener {
 final CustomActionsView actionsView;
 private final Context context;

 RemindEverydayEnabler(CustomActionsView customActionsView, Context context) {
  actionsView = customActionsView;
  this.context = context;
 }

 @Override
 public final void onClick(View view) {
  context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("remind_everyday", true).commit();
  
  NotepadActivity.setReminderAlarm(context);

  actionsView.createVoiceNote(context);
 }
}
