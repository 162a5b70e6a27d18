/*
 * Builds and renders a spray-paint stroke. startStroke, continueStroke and finishStroke grow one
 * smoothed Path from touch points, and drawSpray or drawSprayPath stamp a tinted spray bitmap at
 * every pixel of length along a path. The tinted bitmap is held behind a SoftReference and is
 * rebuilt only when the colour changes or the cached copy has been freed, so repeated draws in one
 * colour reuse it. The Path is shared state that startStroke and clearPath reset, and getPath
 * hands out a copy of it.
 */
package com.huawei.android.dsm.notepad.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.huawei.android.dsm.notepad.R;

import java.lang.ref.SoftReference;

public final class SprayBrush {
    /**
     * Colour the cached bitmap was last tinted with; it starts at 0, but the first call still
     * builds the bitmap because no cache exists yet.
     */
    private int lastColor;
    /**
     * Last accepted touch point; continueStroke measures movement from here and finishStroke ends
     * the path here.
     */
    private float lastX;
    private float lastY;
    private final Context context;
    private final Path path;
    private SoftReference bitmapRef;

    public SprayBrush(Context context) {
        this.context = context;
        this.path = new Path();
    }

    /*
     * Tints the spray mask with the given color; the cached bitmap is rebuilt when it is gone.
     */
    private void updateSprayBitmap(int color) {
        Canvas canvas;
        boolean shouldRecreate = bitmapRef == null || bitmapRef.get() == null || ((Bitmap)bitmapRef.get()).isRecycled();
        if (color == this.lastColor && !shouldRecreate) {
            return;
        }
        this.lastColor = color;
        // The drawable is decoded on every retint because it serves both as the source of a fresh
        // copy and as the mask; it is recycled at the end.
        Bitmap original = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.spray);
        Bitmap sprayBitmap;
        if (shouldRecreate) {
            sprayBitmap = original.copy(Bitmap.Config.ARGB_8888, true);
            this.bitmapRef = new SoftReference<Bitmap>(sprayBitmap);
        } else {
            sprayBitmap = (Bitmap)this.bitmapRef.get();
        }
        canvas = new Canvas(sprayBitmap);
        canvas.drawColor(color);
        Paint paint = new Paint();
        paint.setFilterBitmap(false);
        // DST_OUT keeps the fill only where the mask is transparent (fill × (1 − mask alpha)), so
        // opaque pixels of the drawable become holes.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(original, 0.0f, 0.0f, paint);
        original.recycle();
    }

    private static void drawSprayAlongPath(Canvas canvas, Bitmap sprayBitmap, Path path) {
        if (sprayBitmap == null || sprayBitmap.isRecycled()) {
            return;
        }
        int sprayWidthHalf = sprayBitmap.getWidth() / 2;
        int sprayHeightHalf = sprayBitmap.getHeight() / 2;
        float[] position = new float[]{0.0f, 0.0f};
        PathMeasure measure = new PathMeasure(path, false);
        // A stamp is centred at each whole pixel of length below the total: a 10.5 px path gets
        // stamps at 0 through 10, eleven in all, and an empty path draws nothing.
        int len = 0;
        while (len < measure.getLength()) {
            measure.getPosTan((float)len, position, null);
            canvas.drawBitmap(sprayBitmap, position[0] - (float)sprayWidthHalf, position[1] - (float)sprayHeightHalf, null);
            len = (int)((float)len + 1.0f);
        }
    }

    public final Path getPath() {
        return new Path(this.path);
    }

    public final void startStroke(float x, float y) {
        this.path.reset();
        this.path.moveTo(x, y);
        this.lastX = x;
        this.lastY = y;
    }

    public final void drawSpray(Canvas canvas, int paintColor) {
        this.updateSprayBitmap(paintColor);
        // The update call has set bitmapRef, but get() can still return null once the soft
        // reference is cleared; drawSprayAlongPath then draws nothing.
        SprayBrush.drawSprayAlongPath(canvas, (Bitmap)this.bitmapRef.get(), this.path);
    }

    public final void drawSprayPath(Canvas canvas, int paintColor, Path path) {
        this.updateSprayBitmap(paintColor);
        SprayBrush.drawSprayAlongPath(canvas, (Bitmap)this.bitmapRef.get(), path);
    }

    public final void finishStroke() {
        // Each quad segment ends at a midpoint, so this line closes the stroke at the last
        // accepted point.
        this.path.lineTo(this.lastX, this.lastY);
    }

    public final void continueStroke(float x, float y) {
        float dx = Math.abs(x - this.lastX);
        float dy = Math.abs(y - this.lastY);
        // Moves under 4 px on both axes are skipped: from (0,0), a point at (3,3) is ignored,
        // while (5,1) adds a curve with control point (0,0) that ends at the midpoint (2.5,0.5).
        if (dx >= 4.0f || dy >= 4.0f) {
            this.path.quadTo(this.lastX, this.lastY, (this.lastX + x) / 2.0f, (this.lastY + y) / 2.0f);
            this.lastX = x;
            this.lastY = y;
        }
    }

    public final void clearPath() {
        this.path.reset();
    }
}
