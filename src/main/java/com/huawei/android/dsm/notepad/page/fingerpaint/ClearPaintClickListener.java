/*
 * On click, calls the activity's static restoreLocation, deletes the picture item files through
 * FileManager, and then passes false to the supplied StateListener. The listener therefore runs
 * only after the files are gone.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;

final class ClearPaintClickListener implements View.OnClickListener {
    private final StateListener callback;
    final FingerpaintActivity activity;

    ClearPaintClickListener(FingerpaintActivity fingerpaintActivity, StateListener stateListener) {
        activity = fingerpaintActivity;
        callback = stateListener;
    }

    @Override
    public final void onClick(View view) {
        FingerpaintActivity.restoreLocation(activity);
        FileManager.deletePictureItemFiles();
        callback.onStateChanged(false);
    }
}
