package com.huawei.android.dsm.notepad.util;

/**
 * 任务回调
 * 
 * 
 */
public interface TaskCallback {
    /**
     * 任务回调
     */
    void onComplete();
}
