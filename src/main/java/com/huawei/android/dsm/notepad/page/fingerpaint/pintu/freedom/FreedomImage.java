package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.freedom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

/**
 * Drawn with baseMatrix followed by userMatrix. bounds stays the bitmap's own untransformed
 * rectangle.
 */
public final class FreedomImage {
    private Bitmap bitmap;
    private RectF bounds = new RectF();
    private String path;
    private Matrix baseMatrix = new Matrix();
    private Matrix userMatrix = new Matrix();

    /**
     * Uses the center of the transformed bounds, so rotate and scale pivot on the image's current
     * visual center.
     */
    private float getCenterX() {
        RectF rectF = new RectF();
        getMatrix().mapRect(rectF, this.bounds);
        return rectF.centerX();
    }

    private float getCenterY() {
        RectF rectF = new RectF();
        getMatrix().mapRect(rectF, this.bounds);
        return rectF.centerY();
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final void rotate(float f) {
        this.userMatrix.postRotate(f, getCenterX(), getCenterY());
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            // A null bitmap keeps the previous bounds.
            this.bounds.set(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight());
        }
    }

    public final void draw(Canvas canvas) {
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            // Flags 3 are ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG, which smooth scaled or rotated
            // bitmaps.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
            canvas.drawBitmap(this.bitmap, getMatrix(), null);
        }
    }

    /**
     * Drops all user edits. The bitmap is scaled to fit while keeping its aspect ratio, placed at
     * the rect's top-left, then rotated by f degrees about its own center. For example, 400x200
     * into 200x200 gives scale 0.5, which makes it 200x100.
     */
    public final void fitInside(RectF rectF, float f) {
        this.baseMatrix.reset();
        this.userMatrix.reset();
        if (this.bitmap != null) {
            float width = (float) this.bitmap.getWidth();
            float height = (float) this.bitmap.getHeight();
            float min = Math.min(rectF.width() / width, rectF.height() / height);
            this.baseMatrix.postScale(min, min);
            this.baseMatrix.postTranslate(rectF.left, rectF.top);
            RectF rectF2 = new RectF();
            this.baseMatrix.mapRect(rectF2, this.bounds);
            this.baseMatrix.postRotate(f, rectF2.centerX(), rectF2.centerY());
        }
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final boolean contains(float f, float f2) {
        boolean z = true;
        // All four corners are mapped, so a rotated image is hit only inside its real outline. The
        // point is truncated to int.
        float[] fArr = new float[]{this.bounds.left, this.bounds.top, this.bounds.right, this.bounds.top, this.bounds.right, this.bounds.bottom, this.bounds.left, this.bounds.bottom};
        float[] fArr2 = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        getMatrix().mapPoints(fArr2, fArr);
        Path path = new Path();
        path.moveTo(fArr2[0], fArr2[1]);
        path.lineTo(fArr2[2], fArr2[3]);
        path.lineTo(fArr2[4], fArr2[5]);
        path.lineTo(fArr2[6], fArr2[7]);
        path.close();
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        Region region = new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        Region region2 = new Region();
        region2.setPath(path, region);
        if (!region2.contains((int) f, (int) f2)) {
            z = false;
        }
        return z;
    }

    /**
     * Builds a new matrix on every call, so callers can change it without touching the image.
     */
    public final Matrix getMatrix() {
        Matrix matrix = new Matrix();
        matrix.set(this.baseMatrix);
        matrix.postConcat(this.userMatrix);
        return matrix;
    }

    public final void scale(float f) {
        this.userMatrix.postScale(f, f, getCenterX(), getCenterY());
    }

    /**
     * Applied after the base transform, so the shift is in view pixels.
     */
    public final void translate(float f, float f2) {
        this.userMatrix.postTranslate(f, f2);
    }

    public final String getPath() {
        return this.path;
    }

    /**
     * The axis-aligned box of the transformed image. For a rotated image this box is larger than
     * the picture itself.
     */
    public final RectF getBounds() {
        RectF rectF = new RectF();
        getMatrix().mapRect(rectF, this.bounds);
        return rectF;
    }
}
