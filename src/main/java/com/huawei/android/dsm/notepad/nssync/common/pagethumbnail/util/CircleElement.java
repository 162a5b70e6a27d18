/*
 * Paints an oval element as a circle inside its bounding box, styled from the element's colour,
 * stroke width, alpha and mask filter. When the element is selected, it then adds the frame from
 * drawBorder.
 */
package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.graphics.Canvas;

import com.huawei.android.dsm.notepad.element.OvalElement;
import com.huawei.android.dsm.notepad.util.PaintUtil;

public final class CircleElement extends ElementRenderer {
    @Override // com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util.CanvasDrawable
    public final void draw(Canvas canvas) {
        if (canvas == null || this.data == null) {
            return;
        }
        this.paint.setColor(((OvalElement) this.data).getColor());
        this.paint.setStrokeWidth(((OvalElement) this.data).getStrokeWidth());
        this.paint.setAlpha(((OvalElement) this.data).getAlpha());
        this.paint.setMaskFilter(PaintUtil.createMaskFilter(((OvalElement) this.data).getMaskFilter()));
        // The centre is the box midpoint and the radius is half the shorter side: bounds 10..110
        // by 0..60 give centre (60, 30) and radius 30.
        canvas.drawCircle((this.left + this.right) / 2.0f, (this.top + this.bottom) / 2.0f, Math.min(this.width, this.height) / 2.0f, this.paint);
        if (this.data.isSelected()) {
            drawBorder(canvas);
        }
    }
}
