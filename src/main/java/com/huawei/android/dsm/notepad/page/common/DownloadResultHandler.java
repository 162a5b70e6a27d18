/*
 * Turns messages posted to it into long toasts on the activity. What 1 shows the
 * advance_download_fail string, what 2 shows advance_download_null, and any other value is
 * ignored.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class DownloadResultHandler extends Handler {

    /*package*/ DownloadResultHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    private final WebViewActivity activity;

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Toast.makeText(activity,
                        activity.getString(R.string.advance_download_fail), Toast.LENGTH_LONG)
                        .show();
                break;
            case 2:
                Toast.makeText(activity, activity.getString(R.string.advance_download_null),
                        Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
