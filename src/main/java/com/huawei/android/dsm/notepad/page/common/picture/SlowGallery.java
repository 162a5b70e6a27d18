/*
 * Gallery whose fling steps the selection the way a D-pad key press does, instead of scrolling by
 * the fling's velocity.
 */
package com.huawei.android.dsm.notepad.page.common.picture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class SlowGallery extends Gallery {
    public SlowGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A rightward fling maps to DPAD_LEFT and any other to DPAD_RIGHT; the fling is always
        // reported handled.
        int keyCode = (e2.getX() > e1.getX()) ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        this.onKeyDown(keyCode, null);
        return true;
    }
}
