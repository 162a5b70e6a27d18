/*
 * Callback that receives a decode result and an integer reason code.
 */
package com.huawei.notepad.gifview;

public interface FrameListener {
    void onFrameReady(boolean isSuccess, int reason);
}
