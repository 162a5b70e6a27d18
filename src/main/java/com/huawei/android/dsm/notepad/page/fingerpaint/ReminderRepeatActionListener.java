package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

final class ReminderRepeatActionListener implements View.OnClickListener {
    final ReminderSetting owner;

    ReminderRepeatActionListener(ReminderSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The delete button removes the reminder and closes the screen.
        this.owner.deleteReminder();
        this.owner.finish();
    }
}
