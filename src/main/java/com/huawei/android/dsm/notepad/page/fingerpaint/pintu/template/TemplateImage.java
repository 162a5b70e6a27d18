/*
 * One collage tile: a bitmap drawn inside a region over a grey fill, with an optional outline when
 * it is selected. The image transform is built from two matrices: contentMatrix fits the bitmap to
 * the region's bounds, and userMatrix adds the user's moves, scales, rotations and flips, which
 * getImageMatrix combines in that order. setRegion refits the image and so discards user edits,
 * which means a tile moved to a new region starts fitted again. In clipped mode, drawing uses a
 * rectangle that follows the drag instead of the region.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

public final class TemplateImage {

    private Bitmap bitmap;
    /**
     * Base transform that centres the bitmap on the region and enlarges it to cover the region if
     * it is smaller; fitBitmap rebuilds it.
     */
    private Matrix contentMatrix = new Matrix();
    /**
     * When true, draw clips to clipBounds instead of to the region.
     */
    private boolean clipped;

    /**
     * Set to the region's bounds by setClipped, then shifted by every translate call.
     */
    private final RectF clipBounds = new RectF();
    private Paint fillPaint;
    private String imagePath;

    /**
     * Bounding box of the region; scaling, rotation and flips pivot on its centre.
     */
    private RectF bounds = new RectF();

    /**
     * User edits applied after contentMatrix; fitBitmap resets them.
     */
    private Matrix userMatrix = new Matrix();
    private Region region = new Region();
    private Paint strokePaint;
    private boolean showBorder;

    public TemplateImage() {
        // Opaque grey fill for area the bitmap leaves uncovered, plus a 5-pixel stroke for the
        // selection outline.
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Style.FILL);
        fillPaint.setColor(0xff808080);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Style.STROKE);
        strokePaint.setColor(0xb2ff4c4c);
        strokePaint.setStrokeWidth(5.0f);
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final void scale(float scale) {
        userMatrix.postScale(scale, scale, bounds.centerX(), bounds.centerY());
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void draw(Canvas canvas) {
        canvas.save();
        Path path = region.getBoundaryPath();
        // The region path both clips and is filled grey, so any gap around the bitmap shows grey.
        canvas.clipPath(path);
        canvas.drawPath(path, fillPaint);
        // In clipped mode the region clip is dropped and replaced by clipBounds truncated to whole
        // pixels, while the grey fill stays in the region.
        if (clipped) {
            canvas.restore();
            canvas.save();
            Region clipRegion = new Region((int)clipBounds.left, (int)clipBounds.top,
                    (int)clipBounds.right, (int)clipBounds.bottom);
            path = clipRegion.getBoundaryPath();
            canvas.clipPath(path);
        }
        // A recycled bitmap is skipped, because drawing it would throw.
        if ((bitmap != null) && (!bitmap.isRecycled())) {
            // For smooth scaled drawing.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawBitmap(bitmap, getImageMatrix(), null);
        }
        // The outline follows path, which is the clip rectangle in clipped mode and the region
        // otherwise.
        if (showBorder) {
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
    }

    public final void setRegion(Region region) {
        // The region is copied in, and fitBitmap then resets both matrices for the new bounds.
        this.region.set(region);
        bounds.set(region.getBounds());
        fitBitmap();
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    public final boolean contains(float x, float y) {
        return region.contains((int)x, (int)y);
    }

    public final Region getRegion() {
        // Returns a copy, so callers can swap regions between tiles without sharing one object.
        return new Region(region);
    }

    public final void translate(float dx, float dy) {
        // Moves the image and also shifts clipBounds by the same offset through a pure translation
        // matrix, so the clip rectangle follows the drag.
        userMatrix.postTranslate(dx, dy);
        Matrix matrix = new Matrix();
        matrix.postTranslate(dx, dy);
        matrix.mapRect(clipBounds);
    }

    public final void setClipped(boolean clipped) {
        this.clipped = clipped;
        // Every call, whether turning clipping on or off, resets clipBounds to the current region
        // bounds.
        clipBounds.set(region.getBounds());
    }

    public final void fitBitmap() {
        contentMatrix.reset();
        userMatrix.reset();
        if (bitmap != null) {
            RectF src = new RectF(0.0f, 0.0f, (float)bitmap.getWidth(), (float)bitmap.getHeight());
            // Cover scale uses the larger of the two ratios so the bitmap fills both dimensions.
            // For example, a 100x50 bitmap in a 200x200 region gives max(2, 4) = 4 and becomes
            // 400x200. The scale applies only above 1, so a bitmap larger than the region keeps
            // its size.
            float scale = Math.max(bounds.width() / src.width(), bounds.height() / src.height());
            if (scale > 1) {
                contentMatrix.postScale(scale, scale);
                contentMatrix.mapRect(src);
            }
            // Centres the bitmap rectangle, scaled or not, on the region.
            contentMatrix.postTranslate(bounds.centerX() - src.centerX(), bounds.centerY()
                    - src.centerY());
        }
    }

    public final void clampToBounds() {
        if (bitmap != null) {
            RectF src = new RectF(0.0f, 0.0f, (float)bitmap.getWidth(), (float)bitmap.getHeight());
            // Measures the bitmap as it is currently shown, using both matrices.
            getImageMatrix().mapRect(src);
            float scale = Math.max(bounds.width() / src.width(), bounds.height() / src.height());
            // If the image has shrunk below the region in either dimension, it is scaled up about
            // the origin to cover the region again and then measured once more.
            if (scale > 1) {
                userMatrix.postScale(scale, scale);
                src = new RectF(0.0f, 0.0f, (float)bitmap.getWidth(), (float)bitmap.getHeight());
                getImageMatrix().mapRect(src);
            }
            // If the left or top edge sits inside the bounds, the image is shifted back by that
            // gap. For example, bounds.left 0 and src.left 30 give a shift of -30.
            userMatrix.postTranslate(Math.min(0.0f, bounds.left - src.left), Math.min(0.0f,
                    bounds.top - src.top));
            // If the right or bottom edge falls short of the bounds, the image is shifted outward,
            // measured against the same src rectangle used above.
            userMatrix.postTranslate(Math.max(0.0f, bounds.right - src.right), Math.max(0.0f,
                    bounds.bottom - src.bottom));
        }
    }

    public final Matrix getImageMatrix() {
        // Builds a fresh matrix on each call, with contentMatrix first and userMatrix applied on
        // top, so callers cannot alter the stored matrices.
        Matrix matrix = new Matrix();
        matrix.set(contentMatrix);
        matrix.postConcat(userMatrix);
        return matrix;
    }

    public final void rotate() {
        // A quarter turn can leave parts of the region uncovered, so the image is clamped right
        // away.
        userMatrix.postRotate(90.0f, bounds.centerX(), bounds.centerY());
        clampToBounds();
    }

    public final void flipHorizontal() {
        userMatrix.postScale(-1.0f, 1.0f, bounds.centerX(), bounds.centerY());
    }

    public final void flipVertical() {
        userMatrix.postScale(1.0f, -1.0f, bounds.centerX(), bounds.centerY());
    }

    public final String getImagePath() {
        return imagePath;
    }

    public final boolean isClipped() {
        return clipped;
    }

    public final float[] getCenter() {
        // Centre of clipBounds; after a drag in clipped mode, TemplateImageGroup uses it to find
        // the tile to swap with.
        return new float[] {clipBounds.centerX(), clipBounds.centerY()};
    }

}
