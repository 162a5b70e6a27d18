/*
 * A View that stacks FreedomImage objects and lets touches move, pinch-scale or twist the selected
 * one. The list order is the drawing order, so the last entry sits on top; a touch-down picks the
 * topmost image under the finger and moves it to the end. Single-finger drags go through touchMove
 * and canBeMoved, while every event is also passed to a scale and a rotate detector whose
 * listeners set mZoomGesture or mRotateGesture, which stops dragging until a later touch-down on
 * an image clears them. setupImages waits for a laid-out width before handing the paths to
 * FreedomBanShi.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.freedom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.RotateGestureDetector;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.ScaleGestureDetector;

import java.util.ArrayList;
import java.util.List;

public class FreedomImageGroup extends View {
    private static final int MIN_VISIBLE_AREA_WIDTH = 80;
    private static final String TAG = "FreedomImageGroup";
    /**
     * Pixel distance a finger must travel on either axis before a drag moves the image.
     */
    private static final float TOUCH_TOLERANCE = 4.0f;
    /**
     * Images in drawing order; the last one is drawn on top and is checked first for touches.
     */
    private final List mFreedomImages;
    /**
     * Paths last passed to setupImages, emptied by clear.
     */
    private final List mImagePathList;
    /**
     * Point where the last drag step was applied, or the touch-down point.
     */
    private float mLastX;
    private float mLastY;
    boolean mRotateGesture;
    private RotateGestureDetector mRotateGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * Image that drags and gestures act on; null when the last touch-down hit nothing.
     */
    FreedomImage mSelectedImage;
    boolean mZoomGesture;

    // Limits a move so that the selected image keeps a visible part on the view.
    private float[] canBeMoved(float dx, float dy) {
        // The x shift starts as dx and the y shift as 0; y is set only when the moved box still
        // meets the view, so a move that leaves no overlap is blocked on both axes.
        float[] allowed = new float[]{dx, 0.0f};
        RectF rectF = new RectF(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        RectF bounds = this.mSelectedImage.getBounds();
        bounds.offset(dx, dy);
        // intersect shrinks rectF to the part of the moved image that is still on the view.
        if (!rectF.intersect(bounds)) {
            allowed[0] = 0.0f;
        } else {
            // Once the image crosses a side, at least 80 pixels must stay visible; in a 480-wide
            // view, bounds from -300 to 60 leave 60 visible, so the x shift becomes 0.
            if (!((bounds.left >= 0.0f) && (bounds.right <= ((float) getWidth())))) {
                if (rectF.width() < 80.0f) {
                    allowed[0] = 0.0f;
                }
            }
            // The same rule on the vertical axis, using the visible height.
            if (!((bounds.top >= 0.0f) && (bounds.bottom <= ((float) getHeight())))) {
                if (rectF.height() < 80.0f) {
                    dy = 0.0f;
                }
            }
            allowed[1] = dy;
        }
        return allowed;
    }

    /**
     * Detaches each image's bitmap before emptying both lists and dropping the selection.
     */
    private void clear() {
        for (FreedomImage freedomImage : (List<FreedomImage>) this.mFreedomImages) {
            freedomImage.setBitmap((Bitmap) null);
        }
        this.mFreedomImages.clear();
        this.mSelectedImage = null;
        this.mImagePathList.clear();
    }

    private boolean toSelectImage(float x, float y) {
        // Walks from the top image down, so where images overlap, the one drawn last wins.
        int index = this.mFreedomImages.size() - 1;
        boolean selected = false;
        while (index >= 0) {
            FreedomImage freedomImage = (FreedomImage) this.mFreedomImages.get(index);
            if (freedomImage.contains(x, y)) {
                this.mSelectedImage = freedomImage;
                int last = this.mFreedomImages.size() - 1;
                // Moving the hit image to the end draws it above the others; a redraw is needed
                // only when the order changed.
                if (index != last) {
                    this.mFreedomImages.remove(index);
                    this.mFreedomImages.add(freedomImage);
                    invalidate();
                }
                selected = true;
                return selected;
            }
            index--;
        }
        // A miss clears the selection, so later moves and gestures do nothing.
        this.mSelectedImage = null;
        return selected;
    }

    private void touchDown(float x, float y) {
        if (toSelectImage(x, y)) {
            // A touch on an image clears any earlier pinch or twist state so dragging works again;
            // a miss leaves the flags as they were.
            this.mZoomGesture = false;
            this.mRotateGesture = false;
            this.mLastX = x;
            this.mLastY = y;
        }
    }

    private void touchMove(float x, float y) {
        if (!this.mZoomGesture && !this.mRotateGesture && this.mSelectedImage != null) {
            float distX = Math.abs(x - this.mLastX);
            float distY = Math.abs(y - this.mLastY);
            // The last point advances only after the tolerance is passed, so small steps add up: a
            // 2-pixel move does nothing, and a further 2 pixels gives one 4-pixel shift.
            if (!(distX < TOUCH_TOLERANCE && distY < TOUCH_TOLERANCE)) {
                float[] shift = canBeMoved(x - this.mLastX, y - this.mLastY);
                if (!(0.0f == shift[0] && 0.0f == shift[1])) {
                    this.mSelectedImage.translate(shift[0], shift[1]);
                    invalidate();
                }
                // The last point advances even when canBeMoved blocks the shift, so a blocked step
                // is dropped rather than saved up.
                this.mLastX = x;
                this.mLastY = y;
            }
        }
    }

    private void touchUp() {
        if (!this.mZoomGesture && !this.mRotateGesture && this.mSelectedImage == null) {
        }
    }

    public FreedomImageGroup(Context context) {
        super(context);
        this.mImagePathList = new ArrayList();
        this.mFreedomImages = new ArrayList();
        this.mScaleGestureDetector = new ScaleGestureDetector(new ZoomGestureListener(this));
        this.mRotateGestureDetector = new RotateGestureDetector(new RotateGestureListener(this));
    }

    public FreedomImageGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mImagePathList = new ArrayList();
        this.mFreedomImages = new ArrayList();
        this.mScaleGestureDetector = new ScaleGestureDetector(new ZoomGestureListener(this));
        this.mRotateGestureDetector = new RotateGestureDetector(new RotateGestureListener(this));
    }

    public void addImage(FreedomImage freedomImage) {
        this.mFreedomImages.add(freedomImage);
    }

    public List getImages() {
        return this.mFreedomImages;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (FreedomImage freedomImage : (List<FreedomImage>) this.mFreedomImages) {
            freedomImage.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(x, y);
                break;
            case MotionEvent.ACTION_UP:
                touchUp();
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                break;
        }
        // Both detectors see every event after the drag handling, including down and up, so they
        // can follow the whole gesture.
        this.mScaleGestureDetector.onTouchEvent(motionEvent);
        this.mRotateGestureDetector.onTouchEvent(motionEvent);
        // Returning true claims the whole touch sequence for this view.
        return true;
    }

    public void setupImages(List list) {
        // Before layout the width is 0, so the call is posted to the view's queue and retried
        // until a width exists.
        if (getWidth() <= 0) {
            post(new SetupImagesRunnable(this, list));
        } else if (list != null) {
            // Lists with fewer than two paths are ignored and leave the current images in place.
            if (list.size() >= 2) {
                clear();
                this.mImagePathList.addAll(list);
                FreedomBanShi.addFreedomImages(this, list, 1);
                invalidate();
            }
        }
    }
}
