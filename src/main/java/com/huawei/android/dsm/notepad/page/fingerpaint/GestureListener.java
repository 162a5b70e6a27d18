package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureListener implements GestureDetector.OnGestureListener {
    final FingerpaintViewActivity activity;
    GestureListener(FingerpaintViewActivity a) { activity = a; }
    @Override
    public boolean onDown(MotionEvent e) { return false; }
    @Override
    public boolean onFling(MotionEvent e1,
            MotionEvent e2, float velocityX,
            float velocityY) { return false; }
    @Override
    public void onLongPress(MotionEvent e) {
        // No menu is shown while the activity is finishing.
        if (!activity.isFinishing()) {
            // Trash mode also blocks the menu.
            if (!activity.trashMode) {
                activity.showLongClickMenu(activity);
            }
        }
    }
    @Override
    public boolean onScroll(MotionEvent e1,
            MotionEvent e2, float distanceX, float distanceY) { return false; }
    @Override
    public void onShowPress(MotionEvent e) {}
    @Override
    public boolean onSingleTapUp(MotionEvent e) { return false; }
}
