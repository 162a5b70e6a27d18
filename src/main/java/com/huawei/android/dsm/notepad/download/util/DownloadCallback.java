package com.huawei.android.dsm.notepad.download.util;

import java.io.Serializable;

/**
 * DownloadCallback.java<br>
 * Description: 下载过程的监听
 */
public interface DownloadCallback extends Serializable {
    /**
     * 下载成功
     * 
     * @param filePath 下载文件路径
     */
    void onDownloadFinish(String filePath);

    /**
     * 下载开始
     */
    void onDownloadStart();

    /**
     * 下载失败
     */
    void onDownloadFail();
}
