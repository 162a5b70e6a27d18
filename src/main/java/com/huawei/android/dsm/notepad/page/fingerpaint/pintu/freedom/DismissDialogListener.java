/*
 * Click listener that closes the activity's background-setting dialog, whichever view was clicked,
 * and keeps no state besides the activity reference.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.freedom;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final FreedomActivity mActivity;

    DismissDialogListener(FreedomActivity freedomActivity) {
        this.mActivity = freedomActivity;
    }

    @Override
    public final void onClick(View view) {
        this.mActivity.mPintuBgSettingDialog.dismiss();
    }
}
