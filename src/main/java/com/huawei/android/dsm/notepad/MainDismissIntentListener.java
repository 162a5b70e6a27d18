package com.huawei.android.dsm.notepad;

import android.content.DialogInterface;

final class MainDismissIntentListener implements DialogInterface.OnDismissListener {
    final MainActivity mainActivity;

    MainDismissIntentListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.mainActivity.setRequestedOrientation(-1);
        // Runs only when an intent exists. Its extras may still be null.
        if (this.mainActivity.getIntent() != null)
            MainActivity.openWithExtras(this.mainActivity, this.mainActivity.getIntent().getExtras());
    }
}
