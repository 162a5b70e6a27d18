package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

/**
 * Opens the picker for the event's end time, starting from the given time.
 */
final class EndTimeClickListener implements View.OnClickListener {
    private final Long timestamp;
    final CommonActivity activity;

    EndTimeClickListener(CommonActivity activity, Long timestamp) {
        this.activity = activity;
        this.timestamp = timestamp;
    }

    @Override
    public final void onClick(View v) {
        CommonActivity.showTimePicker(activity, timestamp, activity.endTimeBtn);
    }
}
