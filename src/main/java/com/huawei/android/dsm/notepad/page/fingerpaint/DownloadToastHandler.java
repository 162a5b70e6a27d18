/*
 * Turns message codes into long toasts: code 1 shows the download-failure string, code 2 shows the
 * download-null string, and any other code is ignored. As a Handler created without a Looper
 * argument, it runs on the looper of the thread that constructed it, so senders on other threads
 * get their toast on that thread.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class DownloadToastHandler extends Handler {
    final FingerpaintActivity activity;

    DownloadToastHandler(FingerpaintActivity fingerpaintActivity) {
        activity = fingerpaintActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Toast.makeText(activity, activity.getString(R.string.advance_download_fail), Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(activity, activity.getString(R.string.advance_download_null), Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
