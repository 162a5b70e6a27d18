/*
 * Wraps a call to the activity's setBg with null in a Runnable, so the call can be posted or run
 * later.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.freedom;

final class ClearBgRunnable implements Runnable {
    final FreedomActivity mActivity;

    ClearBgRunnable(FreedomActivity freedomActivity) {
        this.mActivity = freedomActivity;
    }

    @Override
    public final void run() {
        this.mActivity.setBg(null);
    }
}
