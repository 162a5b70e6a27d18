/*
 * ImageView that scales its image to fill the view exactly and draws it clipped to a rounded
 * rectangle, with anti-aliasing and bitmap filtering on.
 */
package com.huawei.android.dsm.notepad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

public class RoundRectImageView extends ImageView {
    private Path clipPath;
    private static final PaintFlagsDrawFilter roundFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        if (getBackground() != null) {
            // The background is stretched to the full view before drawing.
            getBackground().setBounds(0, 0, getWidth(), getHeight());
        }
        if (clipPath == null) {
            Rect rect = new Rect();
            getDrawingRect(rect);
            // The clip path is built once, on the first draw. Corner radii on both axes are 10% of
            // the width, so a width of 200 gives 20. Later size changes keep this first path.
            float rx = rect.width() * 0.1f;
            float ry = rect.width() * 0.1f;
            clipPath = new Path();
            RectF rectf = new RectF(rect);
            clipPath.addRoundRect(rectf, rx, ry, Path.Direction.CW);
        }
        try {
            canvas.clipPath(clipPath);
        } catch (UnsupportedOperationException e) {
            // If the canvas cannot clip to a path, the exception is logged and drawing continues
            // unclipped.
            NotepadLogger.logException("RoundRectImageView", e);
        }
        canvas.setDrawFilter(roundFilter);
        super.draw(canvas);
        canvas.restore();
    }

    public RoundRectImageView(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.FIT_XY);

    }

}
