package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Only long press acts; every other callback returns false and consumes nothing.
 */
final class GestureListener implements GestureDetector.OnGestureListener {
    final FingerpaintViewActivity activity;
    GestureListener(FingerpaintViewActivity a) { activity = a; }
    @Override
    public boolean onDown(MotionEvent paramMotionEvent) { return false; }
    @Override
    public boolean onFling(MotionEvent paramMotionEvent1,
            MotionEvent paramMotionEvent2, float paramFloat1,
            float paramFloat2) { return false; }
    @Override
    public void onLongPress(MotionEvent paramMotionEvent) {
        // The menu is skipped while the activity is finishing and while it is locked.
        if (!activity.isFinishing()) {
            if (!activity.trashMode) {
                activity.showLongClickMenu(activity);
            }
        }
    }
    @Override
    public boolean onScroll(MotionEvent paramMotionEvent1,
            MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) { return false; }
    @Override
    public void onShowPress(MotionEvent paramMotionEvent) {}
    @Override
    public boolean onSingleTapUp(MotionEvent paramMotionEvent) { return false; }
}
