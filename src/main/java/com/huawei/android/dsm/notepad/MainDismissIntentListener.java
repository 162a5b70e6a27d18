/*
 * When the dialog is dismissed, it releases the orientation lock by requesting an unspecified
 * orientation. Then, if the activity has an intent, it passes that intent's extras, which may be
 * null, to MainActivity.openWithExtras.
 */
package com.huawei.android.dsm.notepad;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;

final class MainDismissIntentListener implements DialogInterface.OnDismissListener {
    final MainActivity mainActivity;

    MainDismissIntentListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if (this.mainActivity.getIntent() != null)
            MainActivity.openWithExtras(this.mainActivity, this.mainActivity.getIntent().getExtras());
    }
}
