/*
 * Handles attachment download messages by showing long toasts. what 1 shows advance_download_fail
 * and what 2 shows advance_download_null; any other code is ignored.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class DownloadMessageHandler extends Handler {

    final CommonActivity activity;

    DownloadMessageHandler(CommonActivity activity) {
        this.activity = activity;
    }

    // 附件下载消息处理器
    @Override
    public final void handleMessage(Message message) {
        // Only the what field is read; obj and the arguments are not used.
        switch (message.what) {
            case 1:
                Toast.makeText(this.activity,
                        this.activity.getString(R.string.advance_download_fail), Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(this.activity,
                        this.activity.getString(R.string.advance_download_null), Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
