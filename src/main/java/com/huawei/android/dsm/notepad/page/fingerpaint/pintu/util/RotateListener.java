/*
 * Callbacks RotateGestureDetector uses to ask whether to start a rotation and whether to consume
 * each one.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util;

public interface RotateListener {
    boolean onRotate(RotateGestureDetector rotateGestureDetector);

    boolean onRotateBegin();
}
