/*
 * Lets descEdit scroll inside outerScrollView. While a finger is down, the outer scroll view is
 * disabled and asked not to intercept touches; on up or cancel it is released again. Every event
 * is then handed to descEdit.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.MotionEvent;
import android.view.View;

final class ScrollTouchListener implements View.OnTouchListener {
    final SetVoiceImageInfoActivity activity;

    ScrollTouchListener(SetVoiceImageInfoActivity setVoiceImageInfoActivity) {
        activity = setVoiceImageInfoActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.outerScrollView.setEnabled(true);
            activity.outerScrollView.requestDisallowInterceptTouchEvent(false);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.outerScrollView.setEnabled(false);
            activity.outerScrollView.requestDisallowInterceptTouchEvent(true);
        }
        // The edit's own result is returned, so descEdit decides whether the event counts as
        // consumed.
        return activity.descEdit.onTouchEvent(event);
    }
}
