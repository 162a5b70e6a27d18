/*
 * Adapts GestureDetector callbacks for UpdateIntroductionDialog. Only a fling acts, passed with
 * its horizontal velocity to the dialog's static handleFling. Every other gesture returns false or
 * does nothing.
 */
package com.huawei.android.dsm.notepad;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class UpdateGestureListener implements GestureDetector.OnGestureListener {
    final UpdateIntroductionDialog dialog;

    UpdateGestureListener(UpdateIntroductionDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        // velocityY is dropped, so the direction of a page change depends only on horizontal
        // motion.
        return UpdateIntroductionDialog.handleFling(this.dialog, start, end, velocityX);
    }

    @Override
    public final void onLongPress(MotionEvent event) {
    }

    @Override
    public final boolean onScroll(MotionEvent start, MotionEvent end, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent event) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        return false;
    }
}
