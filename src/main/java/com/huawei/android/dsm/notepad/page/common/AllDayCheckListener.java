package com.huawei.android.dsm.notepad.page.common;

import android.view.View;
import android.widget.CompoundButton;

final class AllDayCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final CommonActivity activity;

    AllDayCheckListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // All day hides the time buttons and sets the full span, 00:00 to 23:59, in the "HH: mm"
        // form the save listener parses. Unchecking keeps those times.
        if (isChecked) {
            activity.startTimeButton.setVisibility(View.GONE);
            activity.endTimeButton.setVisibility(View.GONE);
            activity.startTimeButton.setText("00: 00");
            activity.endTimeButton.setText("23: 59");
            activity.isAllDay = true;
        } else {
            activity.startTimeButton.setVisibility(View.VISIBLE);
            activity.endTimeButton.setVisibility(View.VISIBLE);
            activity.isAllDay = false;
        }
    }
}
