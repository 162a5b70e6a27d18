/*
 * Forwards a click to the owner's showDatePicker. It keeps no state of its own.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

final class ReminderSettingActionListener implements View.OnClickListener {
    final ReminderSetting owner;

    ReminderSettingActionListener(ReminderSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The date row opens the date picker.
        this.owner.showDatePicker();
    }
}
