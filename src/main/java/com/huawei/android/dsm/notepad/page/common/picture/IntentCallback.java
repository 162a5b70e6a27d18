package com.huawei.android.dsm.notepad.page.common.picture;

import android.content.Intent;

import com.huawei.android.dsm.notepad.util.TaskCallback;

/**
 * Holds the intent until the task completes, then hands it to access$1400 on the activity.
 */
final class IntentCallback implements TaskCallback {
    private final Intent intent;

    final ImageHandleActivity activity;

    IntentCallback(ImageHandleActivity paramImageHandleActivity,
            Intent paramIntent) {
        activity = paramImageHandleActivity;
        intent = paramIntent;
    }

    @Override
    public final void onComplete() {
        activity.finishWithResult(intent);
    }
}
