/*
 * On click, opens the owner's interval dialog and then widens its window to the dialog_width
 * dimension.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;
import android.view.WindowManager;

import com.huawei.android.dsm.notepad.R;

final class ReminderDialogShowListener implements View.OnClickListener {
    final ReminderSetting owner;

    ReminderDialogShowListener(ReminderSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.intervalDialog.show();
        // The window attributes are changed after show(). The same params object is read, edited
        // and written back.
        WindowManager.LayoutParams params = this.owner.intervalDialog.getWindow().getAttributes();
        params.width = this.owner.getResources().getDimensionPixelSize(R.dimen.dialog_width);
        this.owner.intervalDialog.getWindow().setAttributes(params);
    }
}
