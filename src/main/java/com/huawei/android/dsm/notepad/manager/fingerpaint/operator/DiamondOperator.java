/*
 * Draws the bound element as a filled diamond through the midpoints of its four bounds edges. It
 * reads colour, stroke width, alpha and mask filter from the element as a pen element, and adds
 * the selection border when the element is selected.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.graphics.Canvas;
import android.graphics.Path;

import com.huawei.android.dsm.notepad.element.PenElement;
import com.huawei.android.dsm.notepad.util.PaintUtil;

/**
 * The diamond operator.
 */
public final class DiamondOperator extends BaseOperator {
    private static DiamondOperator instance;

    private DiamondOperator() {
    }

    /**
     * Gets singleton instance.
     * 
     * @return operator.
     */
    public static DiamondOperator getInstance() {
        // Created on first call and shared by all diamond elements, each bound in turn.
        if (instance == null) {
            instance = new DiamondOperator();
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
        fillPaint.setColor(((PenElement)element).getColor());
        fillPaint.setStrokeWidth(((PenElement)element).getStrokeWidth());
        fillPaint.setAlpha(((PenElement)element).getAlpha());
        fillPaint.setMaskFilter(PaintUtil.createMaskFilter(((PenElement)element).getMaskFilter()));
        // For bounds 0, 0, 100, 60 the path runs through (0, 30), (50, 0), (100, 30) and (50, 60),
        // then closes back to the start.
        Path path = new Path();
        path.moveTo(left, (top + bottom) / 2);
        path.lineTo((left + right) / 2, top);
        path.lineTo(right, (top + bottom) / 2);
        path.lineTo((left + right) / 2, bottom);
        path.close();
        canvas.drawPath(path, fillPaint);
        if (element.isSelected()) {
            drawBorder(canvas);
        }
    }
}
