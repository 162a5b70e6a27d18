/*
 * Saves the reminder through the owner and then closes the ReminderSetting screen. The order keeps
 * the save before finish().
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

final class ReminderFinishListener implements View.OnClickListener {
    final ReminderSetting owner;

    ReminderFinishListener(ReminderSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.saveReminder();
        this.owner.finish();
    }
}
