package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.MotionEvent;
import android.view.View;

final class TouchListener implements View.OnTouchListener {
    final FingerpaintViewActivity activity;
    TouchListener(FingerpaintViewActivity a) { activity = a; }
    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        // Action 0 is ACTION_DOWN. Returning false leaves the event to other touch handling.
        if (paramMotionEvent.getAction() == 0) {
            if (activity.slideController != null) { activity.slideController.show(); }
        }
        return false;
    }
}
