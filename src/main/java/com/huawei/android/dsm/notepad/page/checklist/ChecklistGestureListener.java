/*
 * Double-tap callbacks for the checklist activity's gesture detector. A double tap opens the book
 * for editing through editBook. Every callback returns false, so no event is reported as consumed.
 */
package com.huawei.android.dsm.notepad.page.checklist;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ChecklistGestureListener implements GestureDetector.OnDoubleTapListener {
    final ChecklistViewActivity activity;

    ChecklistGestureListener(ChecklistViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        this.activity.editBook();
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }
}
