/*
 * Click handler that exits the app, first cancelling the ApkDownloader notification when a
 * downloader instance exists.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;

import com.huawei.android.dsm.notepad.util.ApkDownloader;

final class ToolbarClickListener implements View.OnClickListener {
    final NotepadActivity activity;

    ToolbarClickListener(NotepadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // getInstance() can return null here, so it is checked before cancelNotification is
        // called.
        if (ApkDownloader.getInstance() != null) {
            ApkDownloader.getInstance().cancelNotification();
        }
        this.activity.exitApp();
    }
}
