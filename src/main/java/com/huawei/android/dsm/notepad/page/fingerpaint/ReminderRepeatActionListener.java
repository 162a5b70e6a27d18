package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

final class ReminderRepeatActionListener implements View.OnClickListener {
    final ReminderSetting owner;

    ReminderRepeatActionListener(ReminderSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Forwards the click. Repeat handling is done in ReminderSetting.
        ReminderSetting.handleRepeatAction(this.owner);
    }
}
