/*
 * Draws one bitmap scaled into a destination rectangle and moves or zooms it from the touch events
 * passed to handleTouch. One finger drags (touchMode 1) and two fingers pinch-zoom (touchMode 2);
 * ACTION_UP treats a short movement as a tap that calls the MenuToggle, then snaps the image back
 * inside the screen with clampToBounds. Rectangles are shared per index with ImageGallery through
 * getRect and setRect, and the edge rules depend on whether the gallery's selected item is the
 * first or the last. onDraw rereads the display size and recentres or clamps when it changes or
 * when needsRelayout is set.
 */
package com.huawei.android.dsm.notepad.page.common.picture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

public class NewTouchView extends View {

    /**
     * Static, so one flag serves all instances. The first instance to draw clears it, and the
     * others relayout when they see that the display size has changed.
     */
    protected static boolean needsRelayout;

    /**
     * Finger spacing at the last applied zoom step; moves that change the spacing by 5 px or less
     * leave it unchanged, so small changes add up.
     */
    private float lastSpacing;

    private Bitmap bitmap;

    /**
     * The screen dimensions (used to center the image on first layout)
     */
    private int screenWidth;

    private int screenHeight;

    private String label;

    // Transformation variables
    private int touchMode = 0;

    /**
     * Previous action handled; ACTION_UP checks it before treating the gesture as a tap.
     */
    private int lastAction = -1;

    /**
     * Always the whole bitmap, set in setImage.
     */
    private Rect srcRect;

    /**
     * Where the bitmap is drawn; setImage may make this the same Rect object the gallery stores
     * for that index, so every later move or zoom changes that stored Rect in place.
     */
    private Rect dstRect;

    private Paint paint;

    private ImageGallery gallery;

    /**
     * These four mirror dstRect's edges in screen pixels; setImageBounds keeps both in step.
     */
    private int imageLeft;

    private int imageRight;

    private int imageTop;

    private int imageBottom;

    /**
     * Screen position at ACTION_DOWN, compared on ACTION_UP to detect a tap.
     */
    private int rawDownX;

    private int rawDownY;

    /**
     * View position of the last applied drag step, so each ACTION_MOVE translates only by the
     * movement since the previous one.
     */
    private int downX;

    private int downY;

    private float spacing;

    private float midX;

    private float midY;

    private boolean touched;

    /**
     * Cast to Activity to read the display size, so this view needs an Activity context.
     */
    private Context context;

    /**
     * The display size is read once here; onDraw updates it whenever the display changes.
     */
    public NewTouchView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        setPadding(0, 0, 0, 0);
        screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        srcRect = new Rect();
        dstRect = new Rect();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    private MenuToggle listener;

    public NewTouchView(Context context, MenuToggle listener, ImageGallery gallery) {
        super(context);
        this.context = context;
        setPadding(0, 0, 0, 0);
        screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        this.listener = listener;
        this.gallery = gallery;
        lastAction = -1;
        touched = false;
        srcRect = new Rect();
        dstRect = new Rect();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Centres a rectangle of the given size on the screen, e.g. 540x960 on 1080x1920 gives 270,480
     * to 810,1440.
     */
    private void centerRect(int imageWidth, int imageHeight) {
        setImageBounds((screenWidth - imageWidth) / 2, // 
                (screenHeight - imageHeight) / 2, // 
                (screenWidth + imageWidth) / 2, // 
                (screenHeight + imageHeight) / 2);
    }

    private void setImageBounds(int imageLeft, int imageTop, int imageRight, int imageBottom) {
        this.imageLeft = imageLeft;
        this.imageTop = imageTop;
        this.imageRight = imageRight;
        this.imageBottom = imageBottom;

        dstRect.left = this.imageLeft;
        dstRect.top = this.imageTop;
        dstRect.right = this.imageRight;
        dstRect.bottom = this.imageBottom;
        // Every bounds change requests a redraw, so callers need not invalidate themselves.
        invalidate();
    }

    private boolean clampToBounds() {
        boolean clamped = false;

        // Acts only when the image exceeds the screen or the first or last item is shown. The
        // checks run in order and each reads the bounds the previous one set, so an image narrower
        // than the screen ends centred whatever the left and right clamps did. E.g. at width 1080,
        // an image at 200..1800 moves to 0..1600 and covers the screen.
        if (isLargerThanScreen() || gallery.getSelectedItemPosition() == 0 || gallery.getSelectedItemPosition() == gallery.getCount() - 1) {
            // Clamp to the left side
            if (imageLeft > 0) {
                setImageBounds(0, imageTop, imageRight - imageLeft, imageBottom);
                clamped = true;
            }
            // Clamp to the right side
            if (imageRight < screenWidth) {
                setImageBounds(screenWidth - (imageRight - imageLeft), imageTop, screenWidth, imageBottom);
                clamped = true;
            }
            // Centre picture in x-axis
            if (imageRight - imageLeft < screenWidth) {
                setImageBounds(screenWidth / 2 - (imageRight - imageLeft) / 2, imageTop, screenWidth / 2 + (imageRight - imageLeft) / 2, imageBottom);
                clamped = true;
            }
            // Vertical snapping always runs for middle items, but for the first and last only when
            // the image is taller than the screen.
            if ((gallery.getSelectedItemPosition() != 0 && gallery.getSelectedItemPosition() != gallery.getCount() - 1) || screenHeight < imageBottom - imageTop) {
                // Clamp to the top
                if (imageTop > 0) {
                    setImageBounds(imageLeft, 0, imageRight, imageBottom - imageTop);
                    clamped = true;
                }
                // Clamp to the bottom
                if (imageBottom < screenHeight) {
                    setImageBounds(imageLeft, screenHeight - (imageBottom - imageTop), imageRight, screenHeight);
                    clamped = true;
                }
                // Centre picture in y-axis
                if (imageBottom - imageTop < screenHeight) {
                    setImageBounds(imageLeft, screenHeight / 2 - (imageBottom - imageTop) / 2, imageRight, screenHeight / 2 + (imageBottom - imageTop) / 2);
                    clamped = true;
                }
            }

        }

        return clamped;
    }

    /**
     * Determine the spacing between the two fingers touching the screen
     * 
     * @param event The motion event
     * @return The finger spacing
     */
    private float pinchSpacing(MotionEvent event) {
        // Distance between pointers 0 and 1, e.g. (0,0) and (30,40) give 50, so the event must
        // carry two pointers; their midpoint is recorded too.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        midX = (event.getX(0) + event.getX(1)) / 2;
        midY = (event.getY(0) + event.getY(1)) / 2;
        return FloatMath.sqrt(x * x + y * y);
    }

    private void resetPosition() {
        // Keeps the size and centres it; integer halving drops a pixel from odd sizes, e.g. a
        // width of 101 becomes 100.
        int imageWidth = (imageRight - imageLeft) / 2;
        int imageHeight = (imageBottom - imageTop) / 2;
        int screenWidthHalf = screenWidth / 2;
        int screenHeightHalf = screenHeight / 2;
        setImageBounds(screenWidthHalf - imageWidth, screenHeightHalf - imageHeight, screenWidthHalf + imageWidth, screenHeightHalf + imageHeight);
    }

    private boolean isLargerThanScreen() {
        return imageRight - imageLeft > screenWidth || imageBottom - imageTop > screenHeight;
    }

    public final void zoom(float offset) {
        // Horizontally each side moves out by 2*offset, vertically by the same amount scaled by
        // the bitmap's aspect ratio, so width grows by 4*offset. E.g. an 800x600 bitmap with
        // offset 10 gives 20 and 15, adding 40 and 30 px. oldWidth and oldHeight hold the
        // prospective size, and a step that leaves 1/4 to 3 times the bitmap's size is dropped
        // whole. setImage must have set the bitmap first.
        int offsetWidth = (int) (2 * offset);
        int offsetHeight = (int) (2 * offset * bitmap.getHeight() / bitmap.getWidth());
        int oldWidth = imageRight - imageLeft + offsetWidth * 2;
        int oldHeight = imageBottom - imageTop + offsetHeight * 2;

        if (oldWidth < (bitmap.getWidth() / 4) || oldHeight < (bitmap.getHeight() / 4) || oldWidth > (bitmap.getWidth() * 3) || oldHeight > (bitmap.getHeight() * 3)) {
            return;
        }

        setImageBounds(imageLeft - offsetWidth, imageTop - offsetHeight, imageRight + offsetWidth, imageBottom + offsetHeight);
    }

    /**
     * Points srcRect at the whole bitmap, then either reuses the rectangle the gallery holds for
     * defaultIndex (only when isInGallery) or fits the bitmap to the screen and stores that new
     * rectangle for the index.
     */
    public final void setImage(Bitmap bitmap, int defaultIndex, boolean isInGallery) {
        this.bitmap = bitmap;
        srcRect.left = 0;
        srcRect.right = bitmap.getWidth();
        srcRect.top = 0;
        srcRect.bottom = bitmap.getHeight();

        Rect rect = gallery.getRect(defaultIndex);
        if (rect != null && isInGallery) {
            dstRect = rect;
            imageLeft = dstRect.left;
            imageRight = dstRect.right;
            imageTop = dstRect.top;
            imageBottom = dstRect.bottom;
        } else {
            dstRect = new Rect();

            int imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();
            float ratioX = imageWidth / (float) screenWidth;
            float ratioY = imageHeight / (float) screenHeight;
            // The larger ratio decides, so the image fits both ways. E.g. 2160x1920 on 1080x1920
            // gives ratios 2 and 1 and scales to 1080x960 at 0,480 to 1080,1440; an image smaller
            // than the screen both ways keeps its native size.
            float imageScaleRatio = Math.max(ratioX, ratioY);

            if (imageScaleRatio < 1.0) {
                centerRect(imageWidth, imageHeight);
            } else {
                centerRect((int) (imageWidth / imageScaleRatio), (int) (imageHeight / imageScaleRatio));
            }
            gallery.setRect(defaultIndex, dstRect);
        }
    }

    public final void setLabel(String labelText) {
        this.label = labelText;
    }

    /**
     * Handles the touch gestures. Checks if the movement of the finger on the screen is hitting the boundaries, and limits the
     * translation of the image if so.
     * 
     * @return whether the event was consumed
     */
    public final boolean handleTouch(MotionEvent event) {
        boolean consumed = false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

        // Finger hit screen
        case MotionEvent.ACTION_DOWN:
            touched = true;
            touchMode = 1;
            rawDownX = (int) event.getRawX();
            rawDownY = (int) event.getRawY();
            downX = (int) event.getX();
            downY = (int) event.getY();

            if (event.getPointerCount() == 2) {
                lastSpacing = pinchSpacing(event);
            }
            lastAction = MotionEvent.ACTION_DOWN;
            break;

        // Finger dragged
        case MotionEvent.ACTION_MOVE:
            // On a middle item, a drag is ignored while the image's left edge lies right of the
            // screen's left or its right edge lies left of the screen's right.
            if (touchMode == 1) {

                // Clamping images to the edge of the screen
                if ((imageLeft > 0 && gallery.getSelectedItemPosition() != 0) || imageRight < screenWidth && gallery.getSelectedItemPosition() != gallery.getCount() - 1) {
                    break;
                }
                // Moving is allowed when the image exceeds the screen in either dimension or the
                // first or last item is shown; a smaller image on a middle item stays put.
                if ((screenHeight < imageBottom - imageTop || screenWidth < imageRight - imageLeft || gallery.getSelectedItemPosition() == 0 || gallery
                    .getSelectedItemPosition() == gallery.getCount() - 1)) {

                    int translateX = (int) event.getX() - downX;
                    int translateY = (int) event.getY() - downY;

                    // On a middle item, blocks the horizontal direction that would widen a gap at
                    // an edge; the first and last items can be pulled freely, and clampToBounds
                    // snaps them back on ACTION_UP.
                    if (translateX > 0 && gallery.getSelectedItemPosition() != 0 && imageLeft > 0) {
                        translateX = 0;
                    }

                    if (translateX < 0 && gallery.getSelectedItemPosition() != gallery.getCount() - 1 && imageRight < screenWidth) {
                        translateX = 0;
                    }

                    if ((gallery.getSelectedItemPosition() == 0 || gallery.getSelectedItemPosition() == gallery.getCount() - 1) && screenHeight > imageBottom - imageTop) {
                        translateY = 0;
                    }

                    setImageBounds(imageLeft + translateX, imageTop + translateY, imageRight + translateX, imageBottom + translateY);
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    // Reports the event as consumed only while the image still covers the full
                    // screen width.
                    if (imageLeft <= 0 && imageRight >= screenWidth) {
                        consumed = true;
                    }
                    break;
                }

            } else if (touchMode == 2) {
                spacing = pinchSpacing(event);
                float dz = spacing - lastSpacing;
                // Zooms only when the fingers are over 10 px apart and the spacing changed by more
                // than 5 px since the last step, e.g. lastSpacing 200 with spacing 204 waits,
                // while 207 zooms by 7.
                if (spacing > 10f && Math.abs(dz) > 5) {
                    zoom(dz);
                    lastSpacing = spacing;
                }
                consumed = true;
                break;
            }
            lastAction = MotionEvent.ACTION_MOVE;
            break;
        case MotionEvent.ACTION_UP:

            if (touchMode == 1 && listener != null && (lastAction == MotionEvent.ACTION_DOWN || lastAction == MotionEvent.ACTION_MOVE)) {
                // Counts as a tap when the sum of the raw x and y displacements is under 20 px.
                if (Math.abs((int) event.getRawX() - rawDownX) + Math.abs((int) event.getRawY() - rawDownY) < 20) {
                    listener.toggle();

                }
            }
            if (touchMode == 2 && lastAction == MotionEvent.ACTION_MOVE && gallery != null && !isLargerThanScreen()) {
                resetPosition();
            }
            // Every final lift snaps the image back within bounds and ends the gesture.
            clampToBounds();
            touchMode = 0;
            lastAction = MotionEvent.ACTION_UP;
            break;
        case MotionEvent.ACTION_POINTER_UP:
            // Lifting one of two fingers ends the pinch, and the remaining finger is ignored until
            // the next ACTION_DOWN; an image that fits the screen is recentred.
            touchMode = 0;
            lastAction = MotionEvent.ACTION_POINTER_UP;
            if (!isLargerThanScreen()) {
                resetPosition();
            }

            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            // A pinch starts only when the two fingers are more than 10 px apart.
            if (pinchSpacing(event) > 10f) {
                touchMode = 2;
                lastSpacing = pinchSpacing(event);
            }
            lastAction = MotionEvent.ACTION_POINTER_DOWN;
            break;
        default:
            break;
        }
        return consumed;
    }

    /**
     * Called when the view should render its content.
     * 
     * @see View#onDraw
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The display size is read on every draw, so a rotation is caught even after another
        // instance has cleared the static flag.
        int displayWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        int displayHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        if (needsRelayout || displayWidth != screenWidth || displayHeight != screenHeight) {
            screenWidth = displayWidth;
            screenHeight = displayHeight;
            // An image that fits is recentred at its current size; a larger one is only snapped to
            // the edges.
            if (!isLargerThanScreen()) {
                resetPosition();
            } else {
                clampToBounds();
            }
            needsRelayout = false;
        }
        // Skips drawing a missing or recycled bitmap, such as one ImagesViewActivity recycled
        // after it scrolled far from view.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        }
        canvas.restore();
    }
}
