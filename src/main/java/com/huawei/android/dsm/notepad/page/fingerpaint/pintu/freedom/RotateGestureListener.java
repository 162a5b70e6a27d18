/*
 * Links the rotate detector to FreedomImageGroup: a twist turns the selected image about its
 * on-screen center and redraws, and the gesture start sets mRotateGesture so single-finger
 * dragging stops.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.freedom;

import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.RotateGestureDetector;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.RotateListener;

final class RotateGestureListener implements RotateListener {
    final FreedomImageGroup mGroup;

    RotateGestureListener(FreedomImageGroup freedomImageGroup) {
        this.mGroup = freedomImageGroup;
    }

    @Override
    public final boolean onRotate(RotateGestureDetector rotateGestureDetector) {
        if (this.mGroup.mSelectedImage == null) {
            // With no image selected, the rotation is not consumed.
            return false;
        }
        float rotation = rotateGestureDetector.getRotation();
        this.mGroup.mSelectedImage.rotate(rotation);
        this.mGroup.invalidate();
        return true;
    }

    @Override
    public final boolean onRotateBegin() {
        this.mGroup.mRotateGesture = true;
        return true;
    }
}
