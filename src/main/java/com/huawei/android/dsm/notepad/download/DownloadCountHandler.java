/*
 * Keeps DownloadManager.downloadingCount in step with codes sent by DownloadManager.postMessage
 * and startDownload: 1 and 5 add one, while 2, 3 and 4 take one away. It runs on the looper of the
 * thread that built the manager, so updates apply one at a time in message order.
 */
package com.huawei.android.dsm.notepad.download;

import android.os.Handler;
import android.os.Message;

/**
 * 下载数Handler
 */
final class DownloadCountHandler extends Handler {
    final DownloadManager manager;

    /**
     * DownloadCountHandler
     *
     * @param instance DownloadManager
     */
    DownloadCountHandler(DownloadManager instance) {
        manager = instance;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: // 开始
                manager.downloadingCount++;
                break;
            case 2:
                manager.downloadingCount--;
                break;
            case 3: // 完成
                manager.downloadingCount--;
                break;
            case 4:
                manager.downloadingCount--;
                break;
            case 5:
                manager.downloadingCount++;
                break;
        }
    }
}
