/*
 * Draws a rectangle element by setting the inherited paint from the element's color, stroke width,
 * alpha and mask filter, then filling the inherited bounds. One lazily created instance serves
 * every rectangle, so the element and bounds must be set before each draw.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.graphics.Canvas;

import com.huawei.android.dsm.notepad.element.Rectangle;
import com.huawei.android.dsm.notepad.util.PaintUtil;

/**
 * This class provides operation to the rectangle element.
 */
public class RectangleOperator extends ElementOperator {
    /**
     * The instance of Rectangle operator
     */
    private static RectangleOperator mOperator;

    private RectangleOperator() {
        super();
    }

    /**
     * Get instance of RectangleOperator
     *
     * @return instance of RectangleOperator
     */
    public static RectangleOperator getInstance() {
        // Created on the first call; later calls return the same object.
        if (mOperator == null) {
            mOperator = new RectangleOperator();
        }
        return mOperator;
    }

    @Override
    public void draw(Canvas canvas) {
        if (canvas != null && mElement != null) {
            // The paint is reset from the element on every draw so settings from the previous
            // rectangle do not carry over.
            mPaint.setColor(((Rectangle) mElement).getColor());
            mPaint.setStrokeWidth(((Rectangle) mElement).getStrokeWidth());
            mPaint.setAlpha(((Rectangle) mElement).getAlpha());
            mPaint.setMaskFilter(PaintUtil.getMaskFilter(((Rectangle) mElement).getMaskFilter()));
            canvas.drawRect(mLeft, mTop, mRight, mBottom, mPaint);
            // The selector is drawn after the rectangle so it appears on top.
            if (mElement.isSelected()) {
                drawSelector(canvas);
            }
        }
    }
}
