package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

/**
 * Opens the picker for the event's end date, starting from the given time.
 */
final class EndDateClickListener implements View.OnClickListener {
    private final Long timestamp;
    final CommonActivity activity;

    EndDateClickListener(CommonActivity activity, Long timestamp) {
        this.activity = activity;
        this.timestamp = timestamp;
    }

    @Override
    public final void onClick(View v) {
        CommonActivity.showDatePicker(activity, timestamp, activity.endDateBtn);
    }
}
