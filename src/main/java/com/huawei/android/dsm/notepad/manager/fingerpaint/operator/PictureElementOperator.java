/*
 * Edits and draws one picture element at a time. A shared instance is bound first to a layer and
 * then to an element, and binding the element lays out four buttons under the picture's bounds.
 * hitTest maps a touch to a button or body code, and handleAction moves, rotates or scales the
 * element, recording rotations and scales as commands. draw decodes each picture file once per
 * path into a soft-referenced cache, applies EXIF rotation, sizes unplaced elements to the layer
 * width and paints through a scale-rotate-translate matrix; drawBorder paints the button icons.
 * attachLayer must run before attachElement, since the button sizes it computes shape the
 * rectangles attachElement lays out.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.element.PictureElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.CommandManager;
import com.huawei.android.dsm.notepad.manager.fingerpaint.command.UpdateElementCommand;
import com.huawei.android.dsm.notepad.page.common.picture.ImageUtils;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.BitmapDecoder;
import com.huawei.android.dsm.notepad.util.ImageUtil;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class PictureElementOperator extends BaseOperator {
    /**
     * Single shared operator; each picture is edited by rebinding it rather than by making a new
     * operator.
     */
    private static PictureElementOperator instance;
    // Control buttons drawn below the picture
    private RectF zoomInRect = new RectF();
    private RectF zoomOutRect = new RectF();
    private RectF rotateLeftRect = new RectF();
    private RectF rotateRightRect = new RectF();
    /**
     * Button icons are held weakly, so drawBorder decodes them again from resources whenever they
     * have been collected.
     */
    private WeakReference rotateLeftIcon;
    private WeakReference rotateRightIcon;
    private WeakReference zoomInIcon;
    private WeakReference zoomOutIcon;
    /**
     * Pixel sizes converted from dp once in attachLayer; they stay zero until then, which would
     * give zero-width buttons.
     */
    private int maxImageWidth;
    private int buttonWidth;
    private int buttonHeight;
    /**
     * Maps a picture's relative file path to a SoftReference of its decoded bitmap, so redraws
     * reuse one decode until memory runs short.
     */
    private final Map bitmapCache = new HashMap();

    private PictureElementOperator() {
    }

    public static PictureElementOperator getInstance() {
        if (instance == null) {
            instance = new PictureElementOperator();
        }
        return instance;
    }

    /**
     * The same 50-pixel floor that handleAction keeps when zooming out.
     */
    public static int getMinSize() {
        return 50;
    }

    // 64 zoom in, 256 rotate left, 128 zoom out, 512 rotate right, 32 move, 1 nothing
    @Override
    public final int hitTest(float x, float y) {
        // Buttons are tested before the body, so a touch on a button never counts as a move, even
        // where the rectangles overlap.
        if (this.zoomInRect.contains(x, y)) {
            return 64;
        }
        if (this.rotateLeftRect.contains(x, y)) {
            return 256;
        }
        if (this.zoomOutRect.contains(x, y)) {
            return 128;
        }
        if (this.rotateRightRect.contains(x, y)) {
            return 512;
        }
        // The body rectangle is rebuilt from the bound bounds on each call; a touch outside both
        // the buttons and the body gives 1, which handleAction ignores.
        if (new RectF(this.left, this.top, this.right, this.bottom).contains(x, y)) {
            return 32;
        }
        return 1;
    }

    @Override
    public final BaseOperator bindElement(Element element) {
        return attachElement(element);
    }

    @Override
    public final BaseOperator bindLayer(Layer layer) {
        return attachLayer(layer);
    }

    @Override
    public final void handleAction(int action, float dx, float dy) {
        // Nothing happens when no element is bound or when the code is the no-op 1.
        if (!(this.element == null || 1 == action)) {
            if (32 == action) {
                // Moves go straight to moveBy and add no UpdateElementCommand here.
                moveBy(dx, dy);
            } else {
                // Snapshot taken before any change and handed to the command, so the command holds
                // the element's earlier state.
                ContentValues cloneContentValues = this.element.toContentValues();
                float newLeft = this.left;
                float newTop = this.top;
                float newRight = this.right;
                boolean changed;
                if (256 == action || 512 == action) {
                    PictureElement pictureElement = (PictureElement) this.element;
                    int degree = pictureElement.getDegree();
                    int newDegree;
                    if (action == 256) {
                        // Java's remainder keeps the sign, so from 0 a left turn gives -90 and a
                        // right turn gives 90; from 270 a right turn wraps to 0.
                        newDegree = (degree - 90) % 360;
                    } else {
                        newDegree = (degree + 90) % 360;
                    }
                    pictureElement.setDegree(newDegree);
                    // Swap width and height, keeping the horizontal center and the bottom edge
                    newLeft = ((this.left + this.right) / 2.0f) - (this.height / 2.0f);
                    newRight = this.height + newLeft;
                    newTop = this.bottom - this.width;
                    changed = true;
                } else {
                    // 1.1111112 is about 1/0.9, so one zoom in undoes one zoom out; for example
                    // 200x100 shrinks to 180x90 and grows back to 200x100.
                    float scale = 64 == action ? 1.1111112f : 0.9f;
                    float newWidth = this.width * scale;
                    float newHeight = this.height * scale;
                    // Only shrinking is checked: it is refused when either side would fall below
                    // 50 pixels, and growth has no upper limit here.
                    if (128 == action && (newWidth < 50.0f || newHeight < 50.0f)) {
                        changed = false;
                    } else {
                        // Scaling keeps the horizontal center and the bottom edge, so the picture
                        // stays just above its buttons.
                        newLeft = ((this.left + this.right) / 2.0f) - (newWidth / 2.0f);
                        newTop = this.bottom - newHeight;
                        newRight = newLeft + newWidth;
                        changed = true;
                    }
                }
                if (changed) {
                    // The bottom is passed unchanged because every branch keeps it.
                    this.element.setBounds(newLeft, newTop, newRight, this.bottom);
                    // A command is added only when the bounds changed, so a refused zoom out
                    // leaves no undo step.
                    CommandManager.addCommand(new UpdateElementCommand(this.layer, this.element, cloneContentValues));
                }
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (canvas != null && this.element != null) {
            String filePath = ((PictureElement) this.element).getFilePath();
            Bitmap bitmap = null;
            if (filePath != null) {
                // A missing entry and a collected reference both leave bitmap null, which forces a
                // fresh decode.
                SoftReference softReference = (SoftReference) this.bitmapCache.get(filePath);
                if (softReference == null) {
                    bitmap = null;
                } else {
                    bitmap = (Bitmap) softReference.get();
                }
                if (bitmap == null) {
                    // Drawing-curve files are decoded at full size; a failed decode leaves bitmap
                    // null, and nothing is drawn on this pass.
                    if (FileManager.isDrawingCurve(filePath)) {
                        try {
                            bitmap = BitmapFactory.decodeFile(FingerpaintActivity.getBookDir() + filePath);
                        } catch (Throwable th) {
                            // leave the bitmap empty when decoding fails
                        }
                    } else {
                        // With no bounds yet, the picture is sampled against a width of 480;
                        // otherwise it is sampled against maxImageWidth.
                        if (0.0f == this.left + this.top + this.right + this.bottom) {
                            bitmap = BitmapDecoder.decodeSampled(FingerpaintActivity.getBookDir() + filePath, 480, 0);
                        } else {
                            bitmap = BitmapDecoder.decodeSampled(new StringBuilder(String.valueOf(FingerpaintActivity.getBookDir())).append(filePath).toString(), this.maxImageWidth, 0);
                        }
                        // EXIF orientation is applied only to ordinary pictures, after sampling.
                        int exifRotation = ImageUtil.getExifRotation(FingerpaintActivity.getBookDir() + filePath);
                        if (exifRotation != 0) {
                            bitmap = ImageUtils.rotateBitmap(bitmap, exifRotation);
                        }
                    }
                    if (bitmap != null) {
                        // Only successful decodes are cached, so a failing file is tried again on
                        // each draw.
                        this.bitmapCache.put(filePath, new SoftReference(bitmap));
                    }
                }
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                // All-zero bounds mean the element has not been placed yet.
                if (0.0f == this.left + this.top + this.right + this.bottom) {
                    // No bounds yet: fit the picture to the layer width and center it
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int layerWidth = this.layer.getWidth();
                    int layerHeight = this.layer.getHeight();
                    int centerX = layerWidth / 2;
                    int centerY = layerHeight / 2;
                    // Example: a 480x800 layer and a 960x640 bitmap give a height of 320 and
                    // bounds 0, 240, 480, 560.
                    int scaledHeight = (int) ((((float) layerWidth) / ((float) width)) * ((float) height));
                    this.element.setBounds(((float) centerX) - (((float) layerWidth) / 2.0f), ((float) centerY) - (((float) scaledHeight) / 2.0f), ((float) centerX) + (((float) layerWidth) / 2.0f), ((float) centerY) + (((float) scaledHeight) / 2.0f));
                    // Returns without painting; the invalidate brings another draw that uses the
                    // new bounds.
                    this.layer.invalidate();
                    return;
                }
                // Flags 3 combine Paint's anti-alias and bitmap-filter flags, which smooths the
                // scaled and rotated bitmap.
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
                PictureElement pictureElement = (PictureElement) this.element;
                Matrix matrix = new Matrix();
                int degree = pictureElement.getDegree();
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                // At 0 or 180 degrees the bitmap width maps onto the element width; at 90 or 270
                // it lies along the element height instead.
                float scale = degree % 180 == 0 ? pictureElement.getWidth() / bitmapWidth : pictureElement.getHeight() / bitmapWidth;
                int halfWidth = bitmapWidth / 2;
                int halfHeight = bitmapHeight / 2;
                // Scaling and rotation act about the bitmap center, and the translate then moves
                // that center onto the center of the element's bounds.
                matrix.postScale(scale, scale, (float) halfWidth, (float) halfHeight);
                matrix.postRotate((float) degree, (float) halfWidth, (float) halfHeight);
                matrix.postTranslate(((this.left + this.right) / 2.0f) - ((float) halfWidth), ((this.top + this.bottom) / 2.0f) - ((float) halfHeight));
                canvas.drawBitmap(bitmap, matrix, null);
            }
        }
    }

    public final PictureElementOperator attachElement(Element element) {
        // super.bindElement fills left, top, right and bottom, which the layout below reads.
        super.bindElement(element);
        float centerX = (this.left + this.right) / 2.0f;
        // Buttons sit 10 pixels below the picture, two to the left of its center and two to the
        // right.
        float buttonTop = this.bottom + 10.0f;
        float buttonBottom = this.buttonHeight + buttonTop;
        this.rotateLeftRect.set(centerX, buttonTop, this.buttonWidth + centerX, buttonBottom);
        this.rotateRightRect.set(centerX + this.buttonWidth, buttonTop, centerX + (this.buttonWidth * 2), buttonBottom);
        // Example: a center of 240 and a button width of 78 give zoom in 84–162, zoom out 162–240,
        // rotate left 240–318 and rotate right 318–396.
        this.zoomInRect.set(centerX - (this.buttonWidth * 2), buttonTop, centerX - this.buttonWidth, buttonBottom);
        this.zoomOutRect.set(centerX - this.buttonWidth, buttonTop, centerX, buttonBottom);
        return this;
    }

    public final PictureElementOperator attachLayer(Layer layer) {
        super.bindLayer(layer);
        // The dp conversion runs once for the shared instance; at density 2 it gives 534, 78 and
        // 72 pixels.
        if (this.maxImageWidth == 0) {
            float density = this.context.getResources().getDisplayMetrics().density;
            this.maxImageWidth = (int) ((density * 267.0f) + 0.5f);
            this.buttonWidth = (int) ((density * 39.0f) + 0.5f);
            this.buttonHeight = (int) ((density * 36.0f) + 0.5f);
        }
        return this;
    }

    @Override
    public final void drawBorder(Canvas canvas) {
        // Each icon is drawn at the top-left corner of its button rectangle, and is decoded and
        // re-wrapped whenever its weak reference is empty.
        Bitmap bitmap = (this.rotateLeftIcon == null || this.rotateLeftIcon.get() == null) ? null : (Bitmap) this.rotateLeftIcon.get();
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.rotate_to_left);
            this.rotateLeftIcon = new WeakReference(bitmap);
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, this.rotateLeftRect.left, this.rotateLeftRect.top, null);
        }
        bitmap = (this.rotateRightIcon == null || this.rotateRightIcon.get() == null) ? null : (Bitmap) this.rotateRightIcon.get();
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.rotate_to_right);
            this.rotateRightIcon = new WeakReference(bitmap);
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, this.rotateRightRect.left, this.rotateRightRect.top, null);
        }
        bitmap = (this.zoomInIcon == null || this.zoomInIcon.get() == null) ? null : (Bitmap) this.zoomInIcon.get();
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.zoom_in);
            this.zoomInIcon = new WeakReference(bitmap);
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, this.zoomInRect.left, this.zoomInRect.top, null);
        }
        bitmap = (this.zoomOutIcon == null || this.zoomOutIcon.get() == null) ? null : (Bitmap) this.zoomOutIcon.get();
        if (bitmap == null) {
            Bitmap decodeResource = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.zoom_out);
            this.zoomOutIcon = new WeakReference(decodeResource);
            bitmap = decodeResource;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, this.zoomOutRect.left, this.zoomOutRect.top, null);
        }
    }
}
