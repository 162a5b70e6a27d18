/*
 * Receives the result of an APK info request for ShareActivity. A failure posts what 1 to the
 * activity's handler. An entry found under curMode starts downloadWakaApk, and a missing entry
 * posts what 4.
 */
package com.huawei.android.dsm.notepad;

import android.os.Message;

import com.huawei.android.dsm.notepad.advanced.DownloadApkInfoList;
import com.huawei.android.dsm.notepad.advanced.GetApkInfoListener;

import java.util.Map;

final class ShareApkInfoListener implements GetApkInfoListener {
    final ShareActivity activity;

    ShareApkInfoListener(ShareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void getApkInfoFail() {
        Message msg = new Message();
        msg.what = 1;
        this.activity.mHandler.sendMessage(msg);
    }

    @Override
    public final void setApkInfoMap(Map map, String curMode) {

        // A null map sends no message at all, so the activity gets no signal in that case.
        if (map != null) {
            DownloadApkInfoList.ApkInfo info = (DownloadApkInfoList.ApkInfo) map.get(curMode);
            if (info != null) {
                // The download is started directly on whatever thread delivers this callback, not
                // through the handler.
                this.activity.downloadWakaApk(info, this.activity.context);
            } else {
                Message msg = new Message();
                msg.what = 4;
                this.activity.mHandler.sendMessage(msg);
            }
        }
    }
}
