/*
 * Turns a fling on the finger-paint page into a page flip. When activity.drawManager reports busy,
 * it shows the activity's save-page dialog and gives the fling velocity to a FlingSpeedCallback,
 * which calls flipPage when its onStateChanged runs. Otherwise it flips at once. The other gesture
 * callbacks do nothing.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.app.Dialog;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.huawei.android.dsm.notepad.R;

final class FingerpaintGestureListener implements GestureDetector.OnGestureListener {
    final FingerpaintActivity activity;

    FingerpaintGestureListener(FingerpaintActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // With unsaved changes, velocityX reaches flipPage only through the FlingSpeedCallback
        // given to the dialog. Without changes, it is passed straight through.
        if (activity.drawManager.isBusy()) {
            Dialog dialog = FingerpaintActivity
                    .createSavePageDialog(activity, new FlingSpeedCallback(this, velocityX));
            dialog.show();
            // The window attributes are read after show() and written back with the width from
            // R.dimen.dialog_width, in whole pixels.
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = activity.getResources().getDimensionPixelSize(R.dimen.dialog_width);
            dialog.getWindow().setAttributes(attributes);
        } else {
            FingerpaintActivity.flipPage(activity, velocityX);
        }
        // Both branches report the fling as handled.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        return;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        return;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
