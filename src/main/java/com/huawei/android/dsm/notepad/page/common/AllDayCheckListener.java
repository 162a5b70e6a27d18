/*
 * Reacts to the all-day switch of CommonActivity. Checking it hides both time buttons and pins
 * their text to the whole day, and unchecking shows them again; allDay follows the switch.
 */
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
        if (isChecked) {
            activity.startTimeBtn.setVisibility(View.GONE);
            activity.endTimeBtn.setVisibility(View.GONE);
            // These texts use the "HH: mm" shape that SaveTimeClickListener parses, and unchecking
            // leaves them at these values.
            activity.startTimeBtn.setText("00: 00");
            activity.endTimeBtn.setText("23: 59");
            activity.allDay = true;
        } else {
            activity.startTimeBtn.setVisibility(View.VISIBLE);
            activity.endTimeBtn.setVisibility(View.VISIBLE);
            activity.allDay = false;
        }
    }
}
