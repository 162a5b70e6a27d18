/*
 * Runnable that calls the activity's getPinTuPic and stores the returned path in mPicPath, which
 * ResultCallback and ShareCallback read afterwards.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.freedom;

final class LoadPicPathRunnable implements Runnable {
    final FreedomActivity mActivity;

    LoadPicPathRunnable(FreedomActivity freedomActivity) {
        this.mActivity = freedomActivity;
    }

    @Override
    public final void run() {
        this.mActivity.mPicPath = this.mActivity.getPinTuPic();
    }
}
