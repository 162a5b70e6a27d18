package com.huawei.android.dsm.notepad.download.util;

/**
 * 图片获取的监听类，图片获取成功后触发该监听
 */
public interface ImageReadyListener {
    /**
     * 图片获取完成
     */
    void onReady();
}
