/*
 * Draws a triangle element as a filled path inside its bounds, with a paint set from the element's
 * color, stroke width, alpha and mask filter, then adds the selection border when the element is
 * selected; one shared instance draws every triangle.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.graphics.Canvas;
import android.graphics.Path;

import com.huawei.android.dsm.notepad.element.TriangleElement;
import com.huawei.android.dsm.notepad.util.PaintUtil;

public final class TriangleOperator extends BaseOperator {
    private static TriangleOperator instance;

    private TriangleOperator() {
    }

    public static TriangleOperator getInstance() {
        if (instance == null) {
            instance = new TriangleOperator();
        }
        return instance;
    }

    @Override
    public final void draw(Canvas canvas) {
        if (canvas != null && this.element != null) {
            this.fillPaint.setColor(((TriangleElement) this.element).getColor());
            this.fillPaint.setStrokeWidth(((TriangleElement) this.element).getStrokeWidth());
            this.fillPaint.setAlpha(((TriangleElement) this.element).getAlpha());
            this.fillPaint.setMaskFilter(PaintUtil.createMaskFilter(((TriangleElement) this.element).getMaskFilter()));
            // The path is rebuilt from the current bounds on each draw, so moves and resizes need
            // no stored shape.
            Path path = new Path();
            // The apex sits at the middle of the top edge and the base runs along the bottom;
            // bounds 0, 0, 100, 80 give the points (50, 0), (100, 80) and (0, 80).
            path.moveTo((this.left + this.right) / 2.0f, this.top);
            path.lineTo(this.right, this.bottom);
            path.lineTo(this.left, this.bottom);
            path.close();
            canvas.drawPath(path, this.fillPaint);
            if (this.element.isSelected()) {
                drawBorder(canvas);
            }
        }
    }
}
