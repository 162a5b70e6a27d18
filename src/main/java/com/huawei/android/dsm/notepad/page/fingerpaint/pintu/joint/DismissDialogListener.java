/*
 * Closes the activity's frame-chooser dialog, kept in its bgDialog field, when the cancel button
 * is clicked.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.joint;

import android.view.View;

//封装监听器--cancel 按钮监听
final class DismissDialogListener implements View.OnClickListener {
    final JointActivity activity;

    DismissDialogListener(JointActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.bgDialog.dismiss();
    }
}
