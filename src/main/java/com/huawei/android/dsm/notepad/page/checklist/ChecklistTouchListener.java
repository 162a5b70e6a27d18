/*
 * Routes touch events from the view it is attached to into the activity's gesture detector, whose
 * return value decides whether the touch is consumed.
 */
package com.huawei.android.dsm.notepad.page.checklist;

import android.view.MotionEvent;
import android.view.View;

final class ChecklistTouchListener implements View.OnTouchListener {
    final ChecklistViewActivity activity;

    ChecklistTouchListener(ChecklistViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.activity.gestureDetector.onTouchEvent(motionEvent);
    }
}
