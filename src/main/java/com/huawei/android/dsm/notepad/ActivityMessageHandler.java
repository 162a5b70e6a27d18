/*
 * Turns messages sent to the notes screen's handler into feedback and update downloads. Codes 1, 2
 * and 4 each show a long toast, and code 3 opens the upgrade dialog and starts fetching a file
 * from the server. The handler keeps no state of its own. It reads and writes the activity's
 * context, restartDialog, upgradeProgress and upgradeText fields.
 */
package com.huawei.android.dsm.notepad;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.advanced.DownloadApkUtil;
import com.huawei.android.dsm.notepad.advanced.DownloadListener;
import com.huawei.android.dsm.notepad.advanced.HttpServerResultEntity;

final class ActivityMessageHandler extends Handler {
    final NotepadActivity activity;

    ActivityMessageHandler(NotepadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Toast.makeText(this.activity.context, this.activity.getString(R.string.advance_download_fail), Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(this.activity.context, this.activity.getString(R.string.advance_download_null), Toast.LENGTH_LONG).show();
                break;
            case 3:
                // A code 3 message without an HttpServerResultEntity payload is dropped with no
                // dialog and no toast.
                if (msg.obj == null || !(msg.obj instanceof HttpServerResultEntity)) {
                    return;
                }
                HttpServerResultEntity serverResultEntity = (HttpServerResultEntity) msg.obj;
                // A fresh status holder and listener are made for every code 3 message, so each
                // download reports through its own listener.
                DownloadStatusHolder statusHolder = new DownloadStatusHolder();
                DownloadListener downloadListener = new DownloadListener(statusHolder);
                // The dialog is built once and reused. The cancel listener that calls
                // cancelDownload is attached only at creation, and later shows keep it.
                if (this.activity.restartDialog == null) {
                    this.activity.restartDialog = NotepadActivity.createUpgradeDialog(this.activity);
                    this.activity.restartDialog.setOnCancelListener(new DownloadCancelListener(this));
                }
                this.activity.restartDialog.show();
                // After show(), the window width is set to the dialog_width dimension converted to
                // pixels.
                WindowManager.LayoutParams attributes = this.activity.restartDialog.getWindow().getAttributes();
                attributes.width = this.activity.getResources().getDimensionPixelSize(R.dimen.dialog_width);
                this.activity.restartDialog.getWindow().setAttributes(attributes);
                // The fetch receives the activity, the shared dialog, the activity's
                // upgradeProgress and upgradeText fields, the server result and the new listener.
                DownloadApkUtil.getFileFromServer(this.activity, this.activity.upgradeProgress, this.activity.upgradeText, this.activity.restartDialog, serverResultEntity, downloadListener);
                break;
            case 4:
                Toast.makeText(this.activity.context, this.activity.getString(R.string.advance_get_app), Toast.LENGTH_LONG).show();
                break;
            // Unknown codes are ignored.
            default:
                break;
        }
    }
}
