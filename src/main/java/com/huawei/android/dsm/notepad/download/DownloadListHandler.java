/*
 * Refreshes the activity's lists on the handler's thread. Code 0 redraws the downloading list and
 * tells its adapter the data changed, code 1 reloads the downloaded list, and other codes are
 * ignored.
 */
package com.huawei.android.dsm.notepad.download;

import android.os.Handler;
import android.os.Message;

/**
 * 下载队列处理
 */
final class DownloadListHandler extends Handler {

    final DownloadManagerActivity activity;

    DownloadListHandler(DownloadManagerActivity downloadManagerActivity) {
        activity = downloadManagerActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.downloadingList.invalidate();
                activity.downloadingAdapter.notifyDataSetChanged();
                break;
            case 1:
                DownloadManagerActivity.refreshDownloadedList(activity);
                break;
        }
    }

}
