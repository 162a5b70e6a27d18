/*
 * Lets the multi-line content field take drag gestures inside the enclosing scroll view by turning
 * off the scroll view's interception for the length of one touch.
 */
package com.huawei.android.dsm.notepad.feedback.info;

import android.view.MotionEvent;
import android.view.View;

final class ScrollTouchListener implements View.OnTouchListener {
    
    final FeedbackActivity activity;

    ScrollTouchListener(FeedbackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // while the content field is being touched, the scroll view must not take the gesture
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.scrollView.setEnabled(true);
            activity.scrollView.requestDisallowInterceptTouchEvent(false);
            
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            
            activity.scrollView.setEnabled(false);
            activity.scrollView.requestDisallowInterceptTouchEvent(true);
        }
        // Forwarding to the field's own handler keeps cursor placement, focus and text scrolling
        // working, and its return value becomes this listener's result.
        return activity.contentInput.onTouchEvent(event);
    }
}
