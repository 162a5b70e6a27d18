/*
 * Draws a marker element as a symmetric fan-shaped curve. A polar curve is traced in 60 one-degree
 * steps from the vertical, starting at the bottom edge, and mirrored left and right about the
 * element's horizontal center.
 */
package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.graphics.Canvas;

import com.huawei.android.dsm.notepad.element.MarkerElement;
import com.huawei.android.dsm.notepad.util.PaintUtil;

public final class FanPatternRenderer extends ElementRenderer {

    private static float pointX(double j, double d) {
        // Radius is d*(j*(40-j)+1200) at angle j degrees from straight up. It is 1200d at j=0,
        // peaks at 1600d at j=20 and falls to 0 at j=60, so the curve bulges out and closes back
        // at the base point.
        return (float) (d * (j * (40D - j) + 1200D) * Math.sin(3.1415926535897931D * j / 180D));
    }

    private static float pointY(double j, double d) {
        return -(float) (d * (j * (40D - j) + 1200D) * Math.cos(3.1415926535897931D * j / 180D));
    }

    @Override
    public final void draw(Canvas canvas) {
        if (canvas != null && data != null) {
            paint.setColor(((MarkerElement) data).getColor());
            paint.setStrokeWidth(((MarkerElement) data).getStrokeWidth());
            // Alpha is set after color because Paint.setColor also replaces the alpha.
            paint.setAlpha(((MarkerElement) data).getAlpha());
            paint.setMaskFilter(PaintUtil.createMaskFilter(((MarkerElement) data).getMaskFilter()));
            // For an 800x1000 box, d is 0.5, so the farthest reach is 1600d = 800, the shorter
            // side.
            double d = Math.min(width, height) / 1600F;
            int centerX = (int) ((left + right) / 2.0F);
            int baseY = (int) bottom;
            float lastX = pointX(0D, d);
            float lastY = pointY(0D, d);
            for (int degree = 1; degree <= 60; degree++) {
                float x = pointX(degree, d);
                float y = pointY(degree, d);
                canvas.drawLine(centerX + lastX, baseY + lastY, centerX + x, baseY + y, paint);
                canvas.drawLine(centerX - lastX, baseY + lastY, centerX - x, baseY + y, paint);
                lastX = x;
                lastY = y;
            }
            if (data.isSelected()) {
                drawBorder(canvas);
            }
        }
    }
}
