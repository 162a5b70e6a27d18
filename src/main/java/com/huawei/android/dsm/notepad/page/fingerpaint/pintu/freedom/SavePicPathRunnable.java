/*
 * Runnable that stores the path returned by getPinTuPic in the activity's mPicPath; a null result
 * makes both completion callbacks report failure.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.freedom;

final class SavePicPathRunnable implements Runnable {
    final FreedomActivity mActivity;

    SavePicPathRunnable(FreedomActivity freedomActivity) {
        this.mActivity = freedomActivity;
    }

    @Override
    public final void run() {
        this.mActivity.mPicPath = this.mActivity.getPinTuPic();
    }
}
