/*
 * On click, closes the ReminderSetting screen through finish() alone; it calls no save method
 * itself.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

final class ReminderCancelListener implements View.OnClickListener {
    final ReminderSetting owner;

    ReminderCancelListener(ReminderSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.finish();
    }
}
