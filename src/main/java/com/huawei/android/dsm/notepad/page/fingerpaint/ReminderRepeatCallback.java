/*
 * Stores the choice from the owner's repeat list. The selected index becomes patternType, and the
 * repeatItems entry at that index becomes remindPattern. Unlike the interval callback, it
 * refreshes no views.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import com.huawei.android.dsm.notepad.page.setting.ActionCallback;

final class ReminderRepeatCallback implements ActionCallback {
    final ReminderSetting owner;

    ReminderRepeatCallback(ReminderSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction() {
        this.owner.patternType = this.owner.repeatAdapter.getSelectedIndex();
        this.owner.remindPattern = (String) this.owner.repeatItems.get(this.owner.patternType);
    }
}
