/*
 * Opens CommonActivity's date picker for a fixed timestamp and always aims it at the start-date
 * button, whichever view was clicked.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

final class EntryClickListener implements android.view.View.OnClickListener {
    private final Long timestamp;

    final CommonActivity activity;

    EntryClickListener(CommonActivity activity, Long time) {
        this.activity = activity;
        timestamp = time;
    }

    @Override
    public final void onClick(View v) {
        CommonActivity.showDatePicker(activity, timestamp, activity.startDateBtn);
    }
}
