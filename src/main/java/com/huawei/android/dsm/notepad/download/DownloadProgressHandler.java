/*
 * Turns an entry's progress fields into UI text on the thread whose looper built the entry. Code 0
 * shows percent, bytes and size; 1 shows a download error and 2 a connection timeout. While the
 * worker keeps statusCode at 0, every message schedules code 0 again after 3 seconds. Progress is
 * polled this way until the worker sets -1 or 2.
 */
package com.huawei.android.dsm.notepad.download;

import android.os.Handler;
import android.os.Message;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.util.FileSizeFormatter;

final class DownloadProgressHandler extends Handler {
    final DownloadEntry entry;

    DownloadProgressHandler(DownloadEntry downloadEntry) {
        entry = downloadEntry;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:// 正常
                if (entry.progressView != null) {
                    // Example: 512,000 of 2,048,000 bytes gives 25, while an unknown or zero
                    // length shows 0.
                    int stepSize = entry.totalSize > 0
                            ? (int) (entry.downloadedBytes * 100 / entry.totalSize) : 0;
                    entry.progressView.setProgress(stepSize);
                    entry.progressView.setStatusText(stepSize + "%");
                    entry.progressView.setDetailText(FileSizeFormatter
                            .format(entry.downloadedBytes)
                            + "/"
                            + FileSizeFormatter.format(entry.totalSize));
                    entry.progressView.setSizeText(entry.totalSize);
                }
                break;
            case 1:// 下载错误
                if (entry.progressView != null) {
                    entry.progressView.setStatusResource(R.string.download_error);
                }
                break;
            case 2:// 链接超时
                if (entry.progressView != null) {
                    entry.progressView
                            .setStatusResource(R.string.download_connect_timeout);
                }
                break;
        }
        if (entry.statusCode == 0) {
            sendEmptyMessageDelayed(entry.statusCode, 3000);
        }
    }
}
