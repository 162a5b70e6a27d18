/*
 * Draws an oval element as a filled circle using the shared fill paint, and adds the selection
 * border when the element is selected.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.graphics.Canvas;

import com.huawei.android.dsm.notepad.element.OvalElement;
import com.huawei.android.dsm.notepad.util.PaintUtil;

/**
 * The oval operator.
 */
public final class CircleOperator extends BaseOperator {
    private static CircleOperator instance;

    private CircleOperator() {
    }

    /**
     * Gets singleton instance.
     * 
     * @return operator.
     */
    public static CircleOperator getInstance() {
        // Created on first call and then reused, so one operator is rebound to each oval element
        // in turn.
        if (instance == null) {
            instance = new CircleOperator();
        }
        return instance;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void draw(Canvas canvas) {
        if (canvas == null || element == null) {
            return;
        }
        // The shared paint is set from the element on every draw, because other operators
        // reconfigure the same static paint.
        fillPaint.setColor(((OvalElement)element).getColor());
        fillPaint.setStrokeWidth(((OvalElement)element).getStrokeWidth());
        fillPaint.setAlpha(((OvalElement)element).getAlpha());
        fillPaint.setMaskFilter(PaintUtil.createMaskFilter(((OvalElement)element).getMaskFilter()));
        float cx = (left + right) / 2.0F;
        float cy = (top + bottom) / 2.0F;
        // The radius is half the shorter side, so bounds of 100 by 60 give a circle of radius 30
        // centred in the box.
        float rx = Math.min(width, height) / 2.0F;
        canvas.drawCircle(cx, cy, rx, fillPaint);
        if (element.isSelected()) {
            drawBorder(canvas);
        }
    }
}
