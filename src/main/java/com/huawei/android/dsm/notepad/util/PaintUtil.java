/*
 * Holds one shared drawing Paint, plus the mask type and separate stroke widths for drawing and
 * for erasing. Erase mode simply means the Paint carries the shared CLEAR transfer mode.
 * setEraseMode swaps that mode in and out, and the stroke-width accessors act on whichever width
 * matches the current mode.
 */
package com.huawei.android.dsm.notepad.util;

import android.graphics.BlurMaskFilter;
import android.graphics.EmbossMaskFilter;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;

public final class PaintUtil {
    private static final PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private static int eraserStrokeWidth = 22;
    private static int maskType = 0;
    private static int normalStrokeWidth = 2;
    /**
     * Static fields initialize in textual order, so normalStrokeWidth must stay declared above
     * this line; otherwise the default paint would get width 0.
     */
    private static Paint paint = createDefaultPaint();
    private static Paint strokePaint = null;
    private static Xfermode xfermode;

    static {
        Paint stroke = new Paint();
        stroke.setAntiAlias(true);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setColor(Color.BLACK);
        stroke.setStrokeWidth(1.0f);
        strokePaint = stroke;
    }

    public static Paint getPaint() {
        return paint;
    }

    public static void setMaskType(int type) {
        maskType = type;
        // An unknown type yields null, which removes any mask filter from the paint.
        paint.setMaskFilter(createMaskFilter(maskType));
    }

    public static void setEraseMode(boolean erase) {
        if (erase) {
            // The previous transfer mode is saved only when leaving normal mode. That way, calling
            // this twice with true doesn't overwrite the saved mode with CLEAR.
            if (!isEraseMode().booleanValue()) {
                xfermode = paint.getXfermode();
            }
            paint.setXfermode(clearXfermode);
            paint.setStrokeWidth((float) eraserStrokeWidth);
            return;
        }
        // Restores the saved mode. It stays null until erase mode has been entered once, in which
        // case the paint is left with no transfer mode.
        paint.setXfermode(xfermode);
        paint.setStrokeWidth((float) normalStrokeWidth);
    }

    public static MaskFilter createMaskFilter(int type) {
        try {
            switch (type) {
                case 1:
                    return new EmbossMaskFilter(new float[]{1.0f, 1.0f, 1.0f}, 0.4f, 6.0f, 3.5f);
                case 2:
                    return new BlurMaskFilter(8.0f, BlurMaskFilter.Blur.NORMAL);
                case 3:
                    return new BlurMaskFilter(8.0f, BlurMaskFilter.Blur.OUTER);
                default:
                    return null;
            }
        } catch (IllegalArgumentException e) {
            NotepadUtils.logInfo("Check whether the stroke width is 0.");
            NotepadLogger.logException(null, e);
        }
        return null;
    }

    public static Paint createDefaultPaint() {
        Paint defaultPaint = new Paint();
        defaultPaint.setAntiAlias(true);
        defaultPaint.setDither(true);
        defaultPaint.setStyle(Paint.Style.STROKE);
        defaultPaint.setStrokeJoin(Paint.Join.ROUND);
        defaultPaint.setStrokeCap(Paint.Cap.ROUND);
        defaultPaint.setStrokeWidth((float) normalStrokeWidth);
        return defaultPaint;
    }

    public static Boolean isEraseMode() {
        // The identity comparison works because erase mode always installs this one shared
        // instance.
        if (clearXfermode == paint.getXfermode()) {
            return Boolean.valueOf(true);
        }
        return Boolean.valueOf(false);
    }

    public static void setStrokeWidth(int width) {
        if (isEraseMode().booleanValue()) {
            eraserStrokeWidth = width;
        } else {
            normalStrokeWidth = width;
        }
        // The width is stored only for the current mode. For example, 30 set while erasing updates
        // eraserStrokeWidth and leaves normalStrokeWidth unchanged.
        paint.setStrokeWidth((float) width);
    }

    public static int getMaskType() {
        return maskType;
    }

    public static int getStrokeWidth() {
        return isEraseMode().booleanValue() ? eraserStrokeWidth : normalStrokeWidth;
    }
}
