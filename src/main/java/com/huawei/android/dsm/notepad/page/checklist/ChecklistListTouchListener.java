/*
 * Feeds every touch on the list into the activity's shared gesture detector and reports the touch
 * as consumed only when the detector does.
 */
package com.huawei.android.dsm.notepad.page.checklist;

import android.view.MotionEvent;
import android.view.View;

final class ChecklistListTouchListener implements View.OnTouchListener {
    final ChecklistViewActivity activity;

    ChecklistListTouchListener(ChecklistViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.activity.gestureDetector.onTouchEvent(motionEvent);
    }
}
