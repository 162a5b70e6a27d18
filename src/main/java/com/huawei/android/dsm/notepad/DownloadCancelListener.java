/*
 * Cancel listener for the upgrade dialog. It reaches the activity through the handler that created
 * it and calls cancelDownload whenever the dialog is cancelled, for example by the back key.
 */
package com.huawei.android.dsm.notepad;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnCancelListener {
    final ActivityMessageHandler handler;

    DownloadCancelListener(ActivityMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.handler.activity.cancelDownload();
    }
}
