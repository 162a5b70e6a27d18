/*
 * Calls the activity's media store scan and delivers the folder list to its handler as message 2,
 * so that the UI update happens on the handler's thread.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.os.Message;

import java.util.List;

/**
 * 读取媒体库耗时，放到后台线程实现
 * 
 */
final class LoadFoldersTask implements Runnable {

    final PicFolderListActivity activity;

    LoadFoldersTask(PicFolderListActivity listactivity) {
        activity = listactivity;
    }

    @Override
    public final void run() {
        List list = activity.loadFolders();
        Message msg = activity.handler.obtainMessage(2, list);
        activity.handler.sendMessage(msg);

    }

}
