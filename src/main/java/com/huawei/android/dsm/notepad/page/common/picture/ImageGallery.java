/*
 * Gallery that offers each touch to GalleryTouchListener first and scrolls only when that listener
 * declines it. It tracks the selected position itself and sends message 20 to the activity's
 * handler on the first draw and on the draw after a finger lift changes the selection.
 * ImagesViewHandler maps code 20 to loading the current image.
 */
package com.huawei.android.dsm.notepad.page.common.picture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import java.util.HashMap;
import java.util.Map;

final class ImageGallery extends Gallery {
    /**
     * Starts true so the very first draw also sends message 20.
     */
    private boolean needsDraw = true;

    private int selectedPosition = 0;

    /**
     * Maps a position to its Rect; getRect returns null for a position never set.
     */
    private Map rects = new HashMap();
    
    private View.OnTouchListener touchListener = new GalleryTouchListener(this);
    
    final ImagesViewActivity activity;

    public ImageGallery(ImagesViewActivity activity,
            Context context) {
        super(context);
        this.activity = activity;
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

    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needsDraw) {
            needsDraw = false;
            activity.handler.sendEmptyMessage(20);
        }
    }

    public final boolean onFling(MotionEvent e1,
            MotionEvent e2, float velocityX, float velocityY) {
        // Returns true without calling super, so a fling never scrolls the gallery.
        return true;
    }

    public final boolean onTouchEvent(MotionEvent event) {

        boolean flag = true;
        if (!touchListener.onTouch(null, event)) {
            flag = super.onTouchEvent(event);
            // A selection change is noticed only on finger lift (ACTION_UP), and the
            // next draw then sends message 20.
            if (event.getAction() == MotionEvent.ACTION_UP) {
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
        // Kept in step so that a later finger lift on this same item does not mark a redraw.
        this.selectedPosition = position;
    }
}
