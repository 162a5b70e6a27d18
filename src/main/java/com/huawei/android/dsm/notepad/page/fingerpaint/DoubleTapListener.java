package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class DoubleTapListener implements GestureDetector.OnDoubleTapListener {
    final FingerpaintViewActivity activity;
    DoubleTapListener(FingerpaintViewActivity a) { activity = a; }
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (!activity.trashMode) { activity.showNextPage(); }
        // Returning false leaves the double tap unconsumed, so other listeners still receive the
        // gesture.
        return false;
    }
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) { return false; }
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) { return false; }
}
