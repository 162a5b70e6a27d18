package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.MotionEvent;
import android.view.View;

final class TouchListener implements View.OnTouchListener {
    final FingerpaintViewActivity activity;
    TouchListener(FingerpaintViewActivity a) { activity = a; }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event to other touch handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN shows the controller; moves and lifts do nothing here.
            if (activity.slideController != null) { activity.slideController.show(); }
        }
        return false;
    }
}
