/*
 * Links the scale detector to FreedomImageGroup: a pinch scales the selected image about its
 * on-screen center and redraws, and the gesture start sets mZoomGesture, which blocks dragging
 * until a later touch-down on an image.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.freedom;

import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.ScaleGestureDetector;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.ScaleListener;

final class ZoomGestureListener implements ScaleListener {
    final FreedomImageGroup mGroup;

    ZoomGestureListener(FreedomImageGroup freedomImageGroup) {
        this.mGroup = freedomImageGroup;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        if (this.mGroup.mSelectedImage == null) {
            return false;
        }
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        // The factor multiplies the current size; 1.1 makes the image ten percent larger and 0.9
        // ten percent smaller.
        this.mGroup.mSelectedImage.scale(scaleFactor);
        this.mGroup.invalidate();
        return true;
    }

    @Override
    public final boolean onScaleBegin() {
        this.mGroup.mZoomGesture = true;
        return true;
    }

    @Override
    public final void onScaleEnd() {
    }
}
