/*
 * On completion sends two broadcasts. First the system TIME_SET action goes through the activity's
 * context field, then a restore-alarm action goes through the activity itself.
 */
package com.huawei.android.dsm.notepad;

import android.content.Intent;

import com.huawei.android.dsm.notepad.util.TaskCallback;

final class TimeChangeCallback implements TaskCallback {
    final NotepadActivity activity;

    TimeChangeCallback(NotepadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        this.activity.context.sendBroadcast(new Intent("android.intent.action.TIME_SET"));
        this.activity.sendBroadcast(new Intent("com.huawei.dsm.notepad.RestoreAlarmReceiver"));
    }
}
