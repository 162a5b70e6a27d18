/*
 * Writes the date picked in a DatePickerDialog into the button it was built for, as year-month-day
 * followed by the short weekday.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.widget.DatePicker;

import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.util.Calendar;

final class DatePickListener implements android.app.DatePickerDialog.OnDateSetListener {
    private final android.widget.Button button;

    final CommonActivity activity;

    DatePickListener(CommonActivity activity, android.widget.Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // Reads the date back from the picker view instead of the callback arguments; the time of
        // day stays at now, but the pattern keeps only the date and weekday.
        c.set(view.getYear(), view.getMonth(), view.getDayOfMonth());
        String timeText = NotepadUtils.formatDate(c.getTimeInMillis(), "yyyy-MM-dd EE");
        button.setText(timeText);
    }
}
