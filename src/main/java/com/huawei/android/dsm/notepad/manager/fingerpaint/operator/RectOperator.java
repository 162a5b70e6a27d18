/*
 * Holds the bound element's edges as floats and provides hit testing against them, plus the gray
 * selection border. The two paints are static, so all operators share them and each sets what it
 * needs before drawing.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.huawei.android.dsm.notepad.util.PaintUtil;

public abstract class RectOperator implements Drawer {
    protected static final Paint fillPaint = PaintUtil.createDefaultPaint();

    protected static final Paint borderPaint = PaintUtil.createDefaultPaint();

    protected float left;

    protected float top;

    protected float right;

    protected float bottom;

    protected float width;

    protected float height;

    /**
     * Hotspot bits: 1 none, 2 left, 4 right, 8 top, 0x10 bottom; 32 is inside.
     */
    public int hitTest(float x, float y) {
        // Starts at 1, and each miss ORs in 1 again, so 1 means no edge and every edge result
        // keeps bit 1 set. Example: with bounds 100 to 200 on both axes, the point (105, 105)
        // gives 1|2|8 = 11, while (150, 150) is more than 20 from every edge and becomes 32.
        int hotspot = 1;
        Rect r = new Rect(Math.round(left), Math.round(top),
                Math.round(right), Math.round(bottom));
        float margin = 20.0F;
        // near_v limits left and right hits to y from top minus 20 up to bottom plus 20; near_h
        // does the same along x for top and bottom hits.
        boolean near_v = y >= r.top - margin && y < r.bottom + margin;
        boolean near_h = x >= r.left - margin && x < r.right + margin;
        hotspot |= (Math.abs(r.left - x) < margin && near_v) ? 2
                : 1;
        hotspot |= (Math.abs(r.right - x) < margin && near_v) ? 4
                : 1;
        hotspot |= (Math.abs(r.top - y) < margin && near_h) ? 8
                : 1;
        hotspot |= (Math.abs(r.bottom - y) < margin && near_h) ? 0x10
                : 1;
        if (hotspot == 1 && r.contains((int) x, (int) y)) {
            hotspot = 32;
        }
        return hotspot;
    }

    public void drawBorder(Canvas canvas) {
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(5.0F);
        // The border sits 5 pixels outside the bounds, with a corner radius of 10.
        RectF rect = new RectF(left - 5.0F, top - 5.0F, right + 5.0F, bottom + 5.0F);
        canvas.drawRoundRect(rect, 10.0F, 10.0F, borderPaint);
    }
}
