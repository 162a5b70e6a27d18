/*
 * Holds the FreedomActivity it was built with and passes that instance to the static
 * callSuperBackPressed helper, so the helper alone decides what a click does.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.freedom;

import android.view.View;

final class FreedomActivityClickListener implements View.OnClickListener {
    final FreedomActivity mActivity;

    FreedomActivityClickListener(FreedomActivity freedomActivity) {
        this.mActivity = freedomActivity;
    }

    @Override
    public final void onClick(View view) {
        // Every click, whatever the view, is forwarded to FreedomActivity.callSuperBackPressed.
        FreedomActivity.callSuperBackPressed(this.mActivity);
    }
}
