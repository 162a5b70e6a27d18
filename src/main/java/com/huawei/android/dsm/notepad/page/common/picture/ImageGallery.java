package com.huawei.android.dsm.notepad.page.common.picture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import java.util.HashMap;
import java.util.Map;

/**
 * Gallery whose touches go first to the selected page's NewTouchView; default scrolling runs only
 * when that view does not consume the event.
 */
final class ImageGallery extends Gallery {
    private boolean needsDraw = true;

    private int selectedPosition = 0;

    /**
     * Item rectangles keyed by position; getRect returns null for a position never set.
     */
    private Map rects = new HashMap();
    
    private View.OnTouchListener touchListener = new GalleryTouchListener(this);
    
    final ImagesViewActivity activity;

    public ImageGallery(ImagesViewActivity paramImagesViewActivity,
            Context context) {
        super(context);
        this.activity = paramImagesViewActivity;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final Rect getRect(int position) {
        return (Rect) rects.get(position);
    }

    public final void setRect(int position, Rect rect) {
        rects.put(position, rect);
    }

    protected final void onDraw(Canvas paramCanvas) {
        super.onDraw(paramCanvas);
        // needsDraw starts true, so the first draw also sends message 20, once.
        if (needsDraw) {
            needsDraw = false;
            activity.handler.sendEmptyMessage(20);
        }
    }

    public final boolean onFling(MotionEvent paramMotionEvent1,
            MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
        // Returns true without calling super, so a fling never scrolls the gallery.
        return true;
    }

    public final boolean onTouchEvent(MotionEvent paramMotionEvent) {

        boolean flag = true;
        if (!touchListener.onTouch(null, paramMotionEvent)) {
            flag = super.onTouchEvent(paramMotionEvent);
            // Action 1 is ACTION_UP: a selection change is noticed only on finger lift, and the
            // next draw then sends message 20.
            if (paramMotionEvent.getAction() == 1) {
                int position = getSelectedItemPosition();
                if (selectedPosition != position) {
                    selectedPosition = position;
                    needsDraw = true;
                }
             }
        }
        return flag;
    }

    public final void setSelection(int position) {
        super.setSelection(position);
        // Updates the position without setting needsDraw, so a programmatic selection sends no
        // message 20.
        this.selectedPosition = position;
    }
}
