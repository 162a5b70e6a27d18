package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

/**
 * Opens the picker for the event's start time, starting from the given time.
 */
final class StartTimeClickListener implements View.OnClickListener {
    private final Long timestamp;
    final CommonActivity activity;

    StartTimeClickListener(CommonActivity activity, Long timestamp) {
        this.activity = activity;
        this.timestamp = timestamp;
    }

    @Override
    public final void onClick(View v) {
        CommonActivity.showTimePicker(activity, timestamp, activity.startTimeBtn);
    }
}
