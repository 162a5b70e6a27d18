/*
 * Callbacks ScaleGestureDetector uses to start, consume and finish a pinch.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util;

public interface ScaleListener {
    boolean onScale(ScaleGestureDetector scaleGestureDetector);

    boolean onScaleBegin();

    void onScaleEnd();
}
