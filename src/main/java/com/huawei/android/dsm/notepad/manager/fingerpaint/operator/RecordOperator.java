/*
 * Shows a sound recording as a fixed icon stretched to fill the element's bounds. Like the picture
 * operator, it reports only inside or no hit, so a recording can be dragged but not resized.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.huawei.android.dsm.notepad.R;

/**
 * The sound operator.
 */
public final class RecordOperator extends BaseOperator {
    private static RecordOperator instance;

    private RecordOperator() {
    }

    /**
     * Gets singleton instance.
     * 
     * @return operator.
     */
    public static RecordOperator getInstance() {
        if (instance == null) {
            instance = new RecordOperator();
        }
        return instance;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int hitTest(float x, float y) {
        // Example: bounds from 10.4 to 50.6 become a Rect from 10 to 51, so x 50.9 truncates to 50
        // and hits, while x 51.0 does not.
        Rect r = new Rect(Math.round(left), Math.round(top), Math.round(right),
                Math.round(bottom));
        int hotspot = 1;
        if (r.contains((int) x, (int) y)) {
            hotspot = 32;
        }
        return hotspot;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void handleAction(int handle, float dx, float dy) {
        if (element == null || 1 == handle) {
            return;
        }
        // This hitTest never produces edge codes, and only a non-zero move is applied.
        if (32 == handle && (dx != 0 || dy != 0)) {
            moveBy(dx, dy);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void draw(Canvas canvas) {
        // The context is set by bindLayer; without it the resource cannot be loaded.
        if (canvas == null || element == null || context == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.record_icon);
        if (bitmap == null) {
            return;
        }
        // A null source rect draws the whole bitmap scaled into the element's bounds.
        RectF rect = new RectF(left, top, right, bottom);
        canvas.drawBitmap(bitmap, null, rect, null);
    }
}
