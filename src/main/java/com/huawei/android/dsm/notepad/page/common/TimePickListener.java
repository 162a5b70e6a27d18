/*
 * Puts the time picked in a TimePickerDialog onto its button, using CommonBookLogic's formatting
 * of the 24-hour hour and minute.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.widget.TimePicker;

import com.huawei.android.dsm.notepad.page.common.util.CommonBookLogic;

final class TimePickListener implements android.app.TimePickerDialog.OnTimeSetListener {
    private final android.widget.Button button;

    final CommonActivity activity;

    TimePickListener(CommonActivity activity, android.widget.Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // SaveTimeClickListener parses this text with "HH: mm", so convertTime's output has to
        // keep that shape.
        String timeText = CommonBookLogic.getInstance().convertTime(hourOfDay, minute);
        button.setText(timeText);
    }
}
