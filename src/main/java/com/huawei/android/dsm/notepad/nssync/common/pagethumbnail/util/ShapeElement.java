/*
 * Base for drawable shapes. It holds a stroke paint, a border paint and the bounding box, which
 * subclasses fill and read, and it draws a rounded frame around that box.
 */
package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.huawei.android.dsm.notepad.util.PaintUtil;

public abstract class ShapeElement implements CanvasDrawable {

    protected Paint paint = PaintUtil.createDefaultPaint();

    protected final Paint borderPaint = PaintUtil.createDefaultPaint();
    protected float bottom;
    protected float height;
    protected float left;
    protected float right;
    protected float top;
    protected float width;

    /**
     * The frame sits 5 units outside each edge, with stroke 5 and corner radius 10, so bounds
     * 10..110 become 5..115.
     */
    public void drawBorder(Canvas canvas) {
        this.borderPaint.setColor(-7829368);
        this.borderPaint.setStrokeWidth(5.0f);
        canvas.drawRoundRect(new RectF(this.left - 5.0f, this.top - 5.0f, this.right + 5.0f, this.bottom + 5.0f), 10.0f, 10.0f, this.borderPaint);
    }
}
