/*
 * Draws heart-shaped marker elements from a curve sampled at whole-degree angles 0 to 60. The
 * curve is mirrored about the box's vertical centre, with its tip on the bottom edge.
 * buildHeartPath turns the same samples into an outline Path for any box, while draw strokes them
 * as line segments with the element's colour, width, alpha and mask filter.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.graphics.Canvas;
import android.graphics.Path;

import com.huawei.android.dsm.notepad.element.MarkerElement;
import com.huawei.android.dsm.notepad.util.PaintUtil;

public final class HeartOperator extends BaseOperator {
    private static HeartOperator instance;

    private HeartOperator() {
    }

    // Half-heart curve in polar form; angle is in degrees
    private static float heartX(double angle, double scale) {
        // Radius is (-a² + 40a + 1200) * scale. At a=0 it is 1200*scale straight up, giving the
        // top dip. At a=60 it is -3600+2400+1200 = 0, giving the tip at the origin.
        return (float) (((-(angle * angle)) + (40.0d * angle) + 1200.0d) * scale * Math.sin((3.141592653589793d * angle) / 180.0d));
    }

    private static float heartY(double angle, double scale) {
        // Negated because canvas y grows downward, so a positive radius points up from the
        // bottom-edge origin.
        return (float) (-(((-(angle * angle)) + (40.0d * angle) + 1200.0d) * scale * Math.cos((3.141592653589793d * angle) / 180.0d)));
    }

    public static Path buildHeartPath(float left, float top, float right, float bottom) {
        Path path = new Path();
        // The radius peaks at a=20 with -400+800+1200 = 1600, so dividing by 1600 caps the reach
        // at the box's smaller side; a 200x320 box gives scale 0.125.
        double scale = Math.min(right - left, bottom - top) / 1600.0f;
        int originX = (int) ((left + right) / 2.0f);
        int originY = (int) bottom;
        path.moveTo(heartX(0.0d, scale) + ((float) originX), ((float) originY) + heartY(0.0d, scale));
        int i = 1;
        while (i <= 60) {
            path.lineTo(((float) originX) + heartX((double) i, scale), ((float) originY) + heartY((double) i, scale));
            i++;
        }
        // Walks back from 60 to 0 with x negated, tracing the mirror half so the path ends at its
        // start point.
        for (i = 60; i >= 0; i--) {
            path.lineTo(((float) originX) - heartX((double) i, scale), ((float) originY) + heartY((double) i, scale));
        }
        return path;
    }

    public static HeartOperator getInstance() {
        if (instance == null) {
            instance = new HeartOperator();
        }
        return instance;
    }

    @Override
    public final void draw(Canvas canvas) {
        if (canvas != null && this.element != null) {
            fillPaint.setColor(((MarkerElement) this.element).getColor());
            fillPaint.setStrokeWidth(((MarkerElement) this.element).getStrokeWidth());
            fillPaint.setAlpha(((MarkerElement) this.element).getAlpha());
            fillPaint.setMaskFilter(PaintUtil.createMaskFilter(((MarkerElement) this.element).getMaskFilter()));
            double scale = Math.min(this.width, this.height) / 1600.0f;
            int originX = (int) ((this.left + this.right) / 2.0f);
            int originY = (int) this.bottom;
            float prevX = heartX(0.0d, scale);
            float prevY = heartY(0.0d, scale);
            for (int i = 1; i <= 60; i++) {
                float nextX = heartX((double) i, scale);
                float nextY = heartY((double) i, scale);
                canvas.drawLine(((float) originX) + prevX, ((float) originY) + prevY, ((float) originX) + nextX, ((float) originY) + nextY, fillPaint);
                canvas.drawLine(((float) originX) - prevX, ((float) originY) + prevY, ((float) originX) - nextX, ((float) originY) + nextY, fillPaint);
                prevX = nextX;
                prevY = nextY;
            }
            if (this.element.isSelected()) {
                drawBorder(canvas);
            }
        }
    }
}
