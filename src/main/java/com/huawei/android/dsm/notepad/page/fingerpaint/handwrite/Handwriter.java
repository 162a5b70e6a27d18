package com.huawei.android.dsm.notepad.page.fingerpaint.handwrite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.android.dsm.notepad.manager.fingerpaint.FingerpaintEditor;
import com.huawei.android.dsm.notepad.util.PaintUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Handwriting View.
 * Support handwriting feature.
 * 
 */
public class Handwriter extends View {

    /**
     * Last accepted point. It serves both as the quadTo control point and as the origin for the
     * 8-pixel move threshold.
     */
    private float lastX;
    private float lastY;

    /* Bounds of the whole word handwriting. */
    float left;
    float top;
    float right;
    float bottom;

    /* Previous bounds. Used to revert bounds positions in some cases. */
    private float prevLeft;
    private float prevTop;
    private float prevRight;
    private float prevBottom;
    final Path path = new Path();
    Paint paint = PaintUtil.createDefaultPaint();
    int lineHeight;
    HandwriteEditText editText;
    private final Timer timer = new Timer();
    private TimerTask pendingTask;
    boolean hasMoved = false;
    private boolean writeEnabled;
    private boolean locked;

    public Handwriter(Context context) {
        super(context);
        initLineHeight();
    }

    public Handwriter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLineHeight();
    }

    /*
     * Initialize default line height. The line height depends on density.
     */
    private void initLineHeight() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // 30 dp rounded to pixels, e.g. density 1.5 gives 30 * 1.5 + 0.5 = 45.5, which becomes 45.
        // This default is replaced once setEditText gets a non-null edit text.
        lineHeight = (int) (30 * metrics.density + 0.5);
    }

    /*
     * Record the point as the last point and extend the bounds to contain it.
     */
    private void trackPoint(float x, float y) {
        lastX = x;
        lastY = y;

        // Bounds are saved before every update so that a tap ending on ACTION_UP can restore the
        // bounds from before its ACTION_DOWN.
        prevLeft = left;
        prevRight = right;
        prevTop = top;
        prevBottom = bottom;

        // All-zero bounds mean no word has started yet, and FinishStrokeTask resets them to zero.
        // A first point is therefore taken as the bounds, not merged with the origin.
        if ((0 == right) && (0 == bottom) && (0 == left) && (0 == top)) {
            right = x;
            left = x;
            bottom = y;
            top = y;
        } else {
            left = Math.min(left, x);
            top = Math.min(top, y);
            right = Math.max(right, x);
            bottom = Math.max(bottom, y);
        }
    }

    public final void setEditText(HandwriteEditText editText) {
        this.editText = editText;
        if (null != this.editText) {
            // From here on, the word image height follows the edit text's font line spacing.
            lineHeight = this.editText.getPaint().getFontMetricsInt(null);
        }
    }

    public final void setWriteEnabled(boolean enabled) {
        writeEnabled = enabled;
    }

    public final void setLocked(boolean lock) {
        locked = lock;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines the gesture, so the view gets no further events for it.
        if (locked || !writeEnabled) {// discards input write
            return false;
        }

        /* Do not write while the edit text does not allow handwriting. */
        if (null != editText) {
            if (!editText.isHandwritingAllowed()) {
                return false;
            }

            // Colour and mask filter are copied on every event, so the drawn word matches the
            // current text style.
            paint.setColor(editText.getCurrentTextColor());
            paint.setMaskFilter(editText.getPaint().getMaskFilter());
        }
        float eventX = event.getX();
        float eventY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new stroke continues the current word, so cancel the pending task.
                if (null != pendingTask) {
                    pendingTask.cancel();
                }
                // Each stroke starts a new subpath in the same path. Strokes pile up into one word
                // until FinishStrokeTask resets the path.
                path.moveTo(eventX, eventY);
                trackPoint(eventX, eventY);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(eventX - lastX);
                float dy = Math.abs(eventY - lastY);
                // Moves under 8 px on both axes are dropped. lastX and lastY only advance on real
                // motion, and hasMoved is what separates a stroke from a tap.
                if ((dx >= 8) || (dy >= 8)) {
                    hasMoved = true;
                    /*
                     * Bezier curve for paint path.
                     * lastX and lastY are used as control point. The midpoint between the last point and
                     * the event point ends this splice and starts the next one.
                     */
                    path.quadTo(lastX, lastY, (eventX + lastX) / 2, (eventY + lastY) / 2);
                    trackPoint(eventX, eventY);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // hasMoved stays true across strokes until FinishStrokeTask or TouchDownTask
                // clears it.
                if (hasMoved && !path.isEmpty()) {
                    path.quadTo(lastX, lastY, (eventX + lastX) / 2, (eventY + lastY) / 2);
                    trackPoint(eventX, eventY);
                    invalidate();

                    pendingTask = new FinishStrokeTask(Handwriter.this);
                    // A new ACTION_DOWN within 500 ms cancels this task, so the next stroke joins
                    // the same word.
                    timer.schedule(pendingTask, 500); // pending
                } else {
                    // It is a tapping. So revert tracker point records.
                    left = prevLeft;
                    right = prevRight;
                    top = prevTop;
                    bottom = prevBottom;
                    if (editText.isTouchOnText(eventX, eventY)) {
                        // On text
                        pendingTask = new TouchDownTask(Handwriter.this, eventX, eventY);
                        // The cursor is set from the timer thread after 1 ms, the same timer that
                        // delays finishing a stroke.
                        timer.schedule(pendingTask, 1);
                    } else { // Not on text
                        FingerpaintEditor.getInstance().handleTouchDown(eventX, eventY);
                    }
                }
                break;
            default:
                break;
        }
        // Returning true keeps receiving the rest of this gesture.
        return true;
    }

}
