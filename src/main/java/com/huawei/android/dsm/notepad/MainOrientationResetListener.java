/*
 * A dialog dismiss listener that only resets the requested orientation to unspecified, letting the
 * system choose again. Unlike MainDismissIntentListener, it opens nothing.
 */
package com.huawei.android.dsm.notepad;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;

final class MainOrientationResetListener implements DialogInterface.OnDismissListener {
    final MainActivity mainActivity;

    MainOrientationResetListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
