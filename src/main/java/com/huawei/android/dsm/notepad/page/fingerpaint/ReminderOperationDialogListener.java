/*
 * On click, opens the owner's operation dialog and then sets its window width to the dialog_width
 * dimension.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;
import android.view.WindowManager;

import com.huawei.android.dsm.notepad.R;

final class ReminderOperationDialogListener implements View.OnClickListener {
    final ReminderSetting owner;

    ReminderOperationDialogListener(ReminderSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.operationDialog.show();
        // The width is applied after show(). The params are read from the window, edited and
        // written back.
        WindowManager.LayoutParams params = this.owner.operationDialog.getWindow().getAttributes();
        params.width = this.owner.getResources().getDimensionPixelSize(R.dimen.dialog_width);
        this.owner.operationDialog.getWindow().setAttributes(params);
    }
}
