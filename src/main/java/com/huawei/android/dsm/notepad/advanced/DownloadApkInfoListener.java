/*
 * Turns a GetApkInfoTask outcome into a download or a handler message. A failed fetch sends what
 * 1, and a map without the requested id sends what 2. A found ApkInfo goes to
 * AdvancedFeatures.doDownLoadApk.
 */
package com.huawei.android.dsm.notepad.advanced;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

class DownloadApkInfoListener implements GetApkInfoListener {
    private final Context context;
	private final Handler handler;

	DownloadApkInfoListener(
    		Context context,
            Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
    public void getApkInfoFail() {
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    @Override
    public void setApkInfoMap(Map map, String downloadUrl) {
        // A null map triggers neither a download nor a message.
        if (null != map) {
            DownloadApkInfoList.ApkInfo apkInfo = (DownloadApkInfoList.ApkInfo) map.get(downloadUrl);
            if (null != apkInfo)
                AdvancedFeatures.doDownLoadApk(apkInfo, context);
            else {
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        }
    }
}
