/*
 * Paints a pen element as a closed diamond whose corners sit on the midpoints of its bounding box
 * edges. It styles the stroke from the element's colour, stroke width, alpha and mask filter, then
 * calls drawBorder when the element is selected.
 */
package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.graphics.Canvas;
import android.graphics.Path;

import com.huawei.android.dsm.notepad.element.PenElement;
import com.huawei.android.dsm.notepad.util.PaintUtil;

public final class DiamondElement extends ElementRenderer {
    @Override // com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util.CanvasDrawable
    public final void draw(Canvas canvas) {
        if (canvas == null || this.data == null) {
            return;
        }
        this.paint.setColor(((PenElement) this.data).getColor());
        this.paint.setStrokeWidth(((PenElement) this.data).getStrokeWidth());
        this.paint.setAlpha(((PenElement) this.data).getAlpha());
        this.paint.setMaskFilter(PaintUtil.createMaskFilter(((PenElement) this.data).getMaskFilter()));
        // A new path is built on every call, in the order left, top, right, bottom midpoint:
        // bounds 0..100 by 0..60 give (0,30), (50,0), (100,30), (50,60), and close() joins the
        // last back to the first.
        Path path = new Path();
        path.moveTo(this.left, (this.top + this.bottom) / 2.0f);
        path.lineTo((this.left + this.right) / 2.0f, this.top);
        path.lineTo(this.right, (this.top + this.bottom) / 2.0f);
        path.lineTo((this.left + this.right) / 2.0f, this.bottom);
        path.close();
        canvas.drawPath(path, this.paint);
        if (this.data.isSelected()) {
            drawBorder(canvas);
        }
    }
}
