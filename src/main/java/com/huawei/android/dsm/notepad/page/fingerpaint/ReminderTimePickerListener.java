/*
 * Opens a time picker for the reminder on click.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;

import java.util.Calendar;

final class ReminderTimePickerListener implements View.OnClickListener {
    final ReminderSetting owner;

    ReminderTimePickerListener(ReminderSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The owner is both the context and the OnTimeSetListener. The picker starts at the
        // calendar's hour and minute and follows the system 24-hour setting.
        new TimePickerDialog(this.owner, this.owner, this.owner.calendar.get(Calendar.HOUR_OF_DAY), this.owner.calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(this.owner)).show();
    }
}
