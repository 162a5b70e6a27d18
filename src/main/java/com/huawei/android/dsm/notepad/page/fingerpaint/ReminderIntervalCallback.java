/*
 * Applies the interval picked in the owner's list dialog. The one selected index picks both the
 * minute offset in remindMinutes and the label in intervalItems.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import com.huawei.android.dsm.notepad.page.setting.ActionCallback;

final class ReminderIntervalCallback implements ActionCallback {
    final ReminderSetting owner;

    ReminderIntervalCallback(ReminderSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction() {
        // remindMinutes and intervalItems must be parallel, or the label shown will not match the
        // offset stored.
        int selectedPosition = this.owner.intervalAdapter.getSelectedIndex();
        this.owner.setRemindTimeAfterMinutes(this.owner.remindMinutes[selectedPosition]);
        this.owner.intervalText.setText((CharSequence) this.owner.intervalItems.get(selectedPosition));
        // The date and repeat views are refreshed after the new offset is set, so they show the
        // new reminder time.
        this.owner.refreshDateTime();
        this.owner.updateRepeatViews();
    }
}
