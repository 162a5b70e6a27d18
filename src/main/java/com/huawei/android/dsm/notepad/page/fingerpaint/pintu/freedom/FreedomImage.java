/*
 * Places one bitmap on a canvas through two matrices: a base matrix that fitInside sets to fit and
 * tilt the bitmap in a target rect, and a user matrix that collects rotate, scale and translate
 * calls from gestures. getMatrix joins them, base first and then user, and every draw, hit test
 * and bounds query goes through that joined matrix. Rotation and scaling pivot on the image's
 * current on-screen center, so they turn or grow it in place. fitInside resets both matrices, so
 * any gesture edits made before it are lost.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.freedom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

public final class FreedomImage {
    private Bitmap bitmap;
    /**
     * The bitmap's own rect in bitmap pixels, starting at 0,0; only the matrices move it on
     * screen.
     */
    private RectF bounds = new RectF();
    private String path;
    private Matrix baseMatrix = new Matrix();
    private Matrix userMatrix = new Matrix();

    /**
     * Center of the transformed image's axis-aligned box, used as the pivot for rotate and scale.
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

    public final void rotate(float degrees) {
        this.userMatrix.postRotate(degrees, getCenterX(), getCenterY());
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap leaves the previous bounds unchanged.
        if (bitmap != null) {
            this.bounds.set(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight());
        }
    }

    public final void draw(Canvas canvas) {
        // Recycled bitmaps are skipped because Canvas throws when asked to draw one.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            // ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG smooth scaled or rotated
            // bitmaps.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawBitmap(this.bitmap, getMatrix(), null);
        }
    }

    /**
     * Drops all user edits. The bitmap is scaled to fit while keeping its aspect ratio, placed at
     * the rect's top-left, then rotated by degrees about its own center. For example, 400x200
     * into 200x200 gives scale 0.5, which makes it 200x100.
     */
    public final void fitInside(RectF rect, float degrees) {
        this.baseMatrix.reset();
        this.userMatrix.reset();
        if (this.bitmap != null) {
            float width = (float) this.bitmap.getWidth();
            float height = (float) this.bitmap.getHeight();
            // The smaller of the two ratios keeps the whole bitmap inside rect; on the other axis
            // the image falls short and the gap lies to the right or below.
            float min = Math.min(rect.width() / width, rect.height() / height);
            this.baseMatrix.postScale(min, min);
            this.baseMatrix.postTranslate(rect.left, rect.top);
            RectF placed = new RectF();
            // placed is the fitted rect before tilting; for 200x100 at left 10, top 20 its center
            // is 110, 70, which becomes the rotation pivot.
            this.baseMatrix.mapRect(placed, this.bounds);
            this.baseMatrix.postRotate(degrees, placed.centerX(), placed.centerY());
        }
    }

    public final void setPath(String path) {
        this.path = path;
    }

    /**
     * Hit test on the image's real outline: the four bitmap corners are mapped, joined into a
     * quadrilateral and turned into a Region, so a rotated image answers false in the empty
     * corners of its bounding box. Coordinates are cut to whole pixels before the test.
     */
    public final boolean contains(float x, float y) {
        boolean inside = true;
        float[] corners = new float[]{this.bounds.left, this.bounds.top, this.bounds.right, this.bounds.top, this.bounds.right, this.bounds.bottom, this.bounds.left, this.bounds.bottom};
        float[] mapped = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        getMatrix().mapPoints(mapped, corners);
        Path path = new Path();
        path.moveTo(mapped[0], mapped[1]);
        path.lineTo(mapped[2], mapped[3]);
        path.lineTo(mapped[4], mapped[5]);
        path.lineTo(mapped[6], mapped[7]);
        path.close();
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        // setPath needs a clip region, and the path's own bounding box is used so the whole
        // outline is kept.
        Region region = new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        Region outline = new Region();
        outline.setPath(path, region);
        if (!outline.contains((int) x, (int) y)) {
            inside = false;
        }
        return inside;
    }

    /**
     * A fresh matrix each call, so callers may change it without touching this image.
     */
    public final Matrix getMatrix() {
        Matrix matrix = new Matrix();
        matrix.set(this.baseMatrix);
        // postConcat applies the user edits after the base fit, so gestures act in screen
        // coordinates.
        matrix.postConcat(this.userMatrix);
        return matrix;
    }

    public final void scale(float factor) {
        this.userMatrix.postScale(factor, factor, getCenterX(), getCenterY());
    }

    public final void translate(float dx, float dy) {
        // Offsets are in screen pixels and are applied after any earlier rotate or scale.
        this.userMatrix.postTranslate(dx, dy);
    }

    public final String getPath() {
        return this.path;
    }

    /**
     * Axis-aligned screen box of the transformed image, returned as a new RectF that callers may
     * change.
     */
    public final RectF getBounds() {
        RectF rectF = new RectF();
        getMatrix().mapRect(rectF, this.bounds);
        return rectF;
    }
}
