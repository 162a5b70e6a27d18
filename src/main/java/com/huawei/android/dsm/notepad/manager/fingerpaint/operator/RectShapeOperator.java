/*
 * Fills a rectangle element's bounds with a paint set from the element's color, stroke width,
 * alpha and mask filter, then adds the selection border when the element is selected; one shared
 * instance draws every rectangle.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.graphics.Canvas;

import com.huawei.android.dsm.notepad.element.LineElement;
import com.huawei.android.dsm.notepad.util.PaintUtil;

public final class RectShapeOperator extends BaseOperator {
    private static RectShapeOperator instance;

    private RectShapeOperator() {
    }

    public static RectShapeOperator getInstance() {
        if (instance == null) {
            instance = new RectShapeOperator();
        }
        return instance;
    }

    @Override
    public final void draw(Canvas canvas) {
        if (canvas != null && this.element != null) {
            // The element is read as a LineElement, and these four paint settings are set again on
            // each draw, so they never carry over from the previous element.
            this.fillPaint.setColor(((LineElement) this.element).getColor());
            this.fillPaint.setStrokeWidth(((LineElement) this.element).getStrokeWidth());
            this.fillPaint.setAlpha(((LineElement) this.element).getAlpha());
            this.fillPaint.setMaskFilter(PaintUtil.createMaskFilter(((LineElement) this.element).getMaskFilter()));
            canvas.drawRect(this.left, this.top, this.right, this.bottom, this.fillPaint);
            if (this.element.isSelected()) {
                drawBorder(canvas);
            }
        }
    }
}
