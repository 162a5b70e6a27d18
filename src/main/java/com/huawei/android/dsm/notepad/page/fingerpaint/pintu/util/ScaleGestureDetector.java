/*
 * Tracks a two-finger pinch and reports the ratio between the current and starting distance of the
 * two pointers. It follows the same event flow as RotateGestureDetector. A second pointer down
 * starts a gesture if onScaleBegin agrees, each move refreshes state from the new event and
 * startEvent, and an accepted onScale makes the current event the new baseline. Unlike the rotate
 * detector, it calls onScaleEnd when the gesture ends by cancel or by a pointer lifting.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util;

import android.view.MotionEvent;

public final class ScaleGestureDetector {
    private float currX0;
    private float currX1;
    private float currY0;
    private float currY1;
    private float currentSpan;
    private MotionEvent currentEvent;
    private float dx;
    private float dy;
    private float downX0;
    private float downX1;
    private float downY0;
    private float downY1;
    private boolean gestureStarted;
    private ScaleListener listener;
    private float midX;
    private float midY;
    private boolean pendingUp;
    private boolean pointerUp;
    private float pressure;
    private boolean reversed;
    private MotionEvent startEvent;
    private float startSpan;
    private float startDx;
    private float startDy;
    private float startPressure;
    private long timeDelta;
    private float scaleFactor;

    public ScaleGestureDetector(ScaleListener listener) {
        this.listener = listener;
    }

    private void recycleEvents() {
        if (this.startEvent != null) {
            this.startEvent.recycle();
            this.startEvent = null;
        }
        if (this.currentEvent != null) {
            this.currentEvent.recycle();
            this.currentEvent = null;
        }
    }

    /**
     * Reads pointers 0 and 1 from both events, so startEvent must be set. Setting the spans and
     * the factor to -1 clears their caches, so getScaleFactor recomputes them.
     */
    private void updateState(MotionEvent event) {
        if (this.currentEvent != null) {
            this.currentEvent.recycle();
        }
        this.currentEvent = MotionEvent.obtain(event);
        this.currentSpan = -1.0f;
        this.startSpan = -1.0f;
        this.scaleFactor = -1.0f;
        float x0 = this.startEvent.getX(0);
        float y0 = this.startEvent.getY(0);
        float x1 = this.startEvent.getX(1);
        float y1 = this.startEvent.getY(1);
        float nfx0 = event.getX(0);
        float nfy0 = event.getY(0);
        float nfx1 = event.getX(1);
        float nfy1 = event.getY(1);
        float nfdx = nfx1 - nfx0;
        float nfdy = nfy1 - nfy0;
        this.startDx = x1 - x0;
        this.startDy = y1 - y0;
        this.dx = nfdx;
        this.dy = nfdy;
        this.midX = (nfdx * 0.5f) + nfx0;
        this.midY = (0.5f * nfdy) + nfy0;
        this.timeDelta = event.getEventTime() - this.startEvent.getEventTime();
        this.pressure = event.getPressure(0) + event.getPressure(1);
        this.startPressure = this.startEvent.getPressure(0) + this.startEvent.getPressure(1);
        this.currX0 = nfx0;
        this.currY0 = nfy0;
        this.currX1 = nfx1;
        this.currY1 = nfy1;
    }

    /**
     * Lazily computes both spans as Euclidean lengths and caches the quotient until the next
     * updateState. Example: start pointers 100 apart, now dx 120 and dy 160, give span 200 and a
     * factor of 2.0. Two pointers at the same start spot give a zero start span, which makes the
     * factor infinite or NaN.
     */
    public final float getScaleFactor() {
        if (this.scaleFactor != -1.0f) {
            return this.scaleFactor;
        }
        if (this.currentSpan == -1.0f) {
            this.currentSpan = (float) Math.sqrt((double) ((this.dx * this.dx) + (this.dy * this.dy)));
        }
        float span = this.currentSpan;
        if (this.startSpan == -1.0f) {
            this.startSpan = (float) Math.sqrt((double) ((this.startDx * this.startDx) + (this.startDy * this.startDy)));
        }
        this.scaleFactor = span / this.startSpan;
        return this.scaleFactor;
    }

    public final boolean onTouchEvent(MotionEvent event) {
        boolean secondLower = false;
        int action = event.getAction();
        if (this.gestureStarted) {
            // Raw getAction values keep the pointer index. ACTION_POINTER_UP therefore matches
            // only index 0 lifting, and ACTION_POINTER_2_UP only index 1. Other values go to
            // default.
            switch (event.getAction()) {
                // Falls through to the next case, so a final up ends the gesture the same way a
                // pointer up does.
                case MotionEvent.ACTION_UP:
                    this.pointerUp = true;
                    this.pendingUp = true;
                case MotionEvent.ACTION_POINTER_UP:
                    if (this.pointerUp) {
                        this.pendingUp = true;
                    }
                    this.pointerUp = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    updateState(event);
                    // Some moves keep the old startEvent: those with summed pressure at or below
                    // 67% of the start, and those the listener declines. The next factor is then
                    // measured across the longer span change.
                    if (this.pressure / this.startPressure > 0.67f && this.listener.onScale(this)) {
                        this.startEvent.recycle();
                        this.startEvent = MotionEvent.obtain(event);
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    // Cancel ends the gesture without refreshing state, so getScaleFactor still
                    // returns the value from the last move.
                    this.listener.onScaleEnd();
                    this.gestureStarted = false;
                    recycleEvents();
                    return true;
                case MotionEvent.ACTION_POINTER_2_UP:
                    break;
                default:
                    return true;
            }
            if (action == MotionEvent.ACTION_POINTER_2_UP) {
                if (this.pendingUp) {
                    this.pointerUp = true;
                }
                this.pendingUp = true;
            }
            if (this.pointerUp || this.pendingUp) {
                updateState(event);
                // index of the pointer that stays down
                int i = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT == 0 ? 1 : 0;
                this.midX = event.getX(i);
                this.midY = event.getY(i);
                // onScaleEnd runs after midX and midY hold the remaining pointer's position and
                // before the stored events are released.
                this.listener.onScaleEnd();
                this.gestureStarted = false;
                recycleEvents();
            }
        } else {
            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_2_DOWN:
                    if (event.getPointerCount() >= 2) {
                        this.downX0 = event.getX(0);
                        this.downY0 = event.getY(0);
                        this.downX1 = event.getX(1);
                        this.downY1 = event.getY(1);
                        this.currX1 = this.downX1;
                        this.currY1 = this.downY1;
                        this.currX0 = this.downX0;
                        this.currY0 = this.downY0;
                        this.pointerUp = false;
                        this.pendingUp = false;
                        recycleEvents();
                        if (this.downY1 > this.downY0) {
                            secondLower = true;
                        }
                        this.reversed = !secondLower;
                        this.startEvent = MotionEvent.obtain(event);
                        this.timeDelta = 0;
                        updateState(event);
                        // A false from onScaleBegin leaves the detector idle until the next
                        // second-pointer down.
                        this.gestureStarted = this.listener.onScaleBegin();
                        break;
                    }
                    break;
            }
        }
        return true;
    }
}
