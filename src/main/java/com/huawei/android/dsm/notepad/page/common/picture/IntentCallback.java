package com.huawei.android.dsm.notepad.page.common.picture;

import android.content.Intent;

import com.huawei.android.dsm.notepad.util.TaskCallback;

/**
 * Holds the intent until the task completes, then hands it to the activity's finishWithResult.
 */
final class IntentCallback implements TaskCallback {
    private final Intent intent;

    final ImageHandleActivity activity;

    IntentCallback(ImageHandleActivity imageHandleActivity,
            Intent resultIntent) {
        activity = imageHandleActivity;
        intent = resultIntent;
    }

    @Override
    public final void onComplete() {
        activity.finishWithResult(intent);
    }
}
