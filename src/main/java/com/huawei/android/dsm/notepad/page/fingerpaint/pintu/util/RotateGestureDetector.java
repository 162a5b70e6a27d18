/*
 * Tracks a two-finger twist and reports how far the line between the two pointers has turned.
 * onTouchEvent starts a gesture when a second pointer goes down and onRotateBegin agrees. On each
 * move, updateState copies both pointers' positions from the new event and from startEvent, and
 * getRotation compares the angles of those two lines. When the listener consumes a rotation,
 * startEvent becomes the current event, so each report is measured from the last accepted one.
 * Lifting a pointer or cancelling ends the gesture and recycles both stored events.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util;

import android.view.MotionEvent;

public final class RotateGestureDetector {
    private float currX0;
    private float currX1;
    private float currY0;
    private float currY1;
    private float currentAngle;
    private MotionEvent currentEvent;
    private float dx;
    private float dy;
    private float downX0;
    private float downX1;
    private float downY0;
    private float downY1;
    private boolean gestureStarted;
    private RotateListener listener;
    private float midX;
    private float midY;
    private boolean pendingUp;
    private boolean pointerUp;
    private float pressure;
    private boolean reversed;
    private MotionEvent startEvent;
    private float startAngle;
    private float startDx;
    private float startDy;
    private float startPressure;
    private long timeDelta;
    private float rotation;

    public RotateGestureDetector(RotateListener listener) {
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
     * Reads pointer indexes 0 and 1 from both events, so startEvent must be set and each event
     * must carry two pointers. Resetting the three cached values to -1 marks them as not yet
     * computed for this event.
     */
    private void updateState(MotionEvent event) {
        if (this.currentEvent != null) {
            this.currentEvent.recycle();
        }
        this.currentEvent = MotionEvent.obtain(event);
        this.currentAngle = -1.0f;
        this.startAngle = -1.0f;
        this.rotation = -1.0f;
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
     * Gives the angle in degrees of the pointer-0-to-pointer-1 line, in [0, 180). dy is negated
     * because screen y grows downward. Example: dx 10 and screen dy -10 give atan(1) = 45. dx -10
     * and screen dy -10 give -45, which is shifted to 135. A vertical line (dx 0) is 90.
     */
    private float getCurrentAngle() {
        if (this.currentAngle != -1.0f) {
            return this.currentAngle;
        }
        double arc;
        float dx = this.dx;
        float dy = -this.dy;
        if (dx == 0.0f) {
            arc = 90.0d;
        } else {
            arc = (Math.atan((double) (dy / dx)) * 180.0d) / 3.141592653589793d;
            if (arc < 0.0d) {
                arc = arc + 180.0d;
            }
        }
        return (float) arc;
    }

    private float getStartAngle() {
        if (this.startAngle != -1.0f) {
            return this.startAngle;
        }
        double arc;
        float dx = this.startDx;
        float dy = -this.startDy;
        if (dx == 0.0f) {
            arc = 90.0d;
        } else {
            arc = (Math.atan((double) (dy / dx)) * 180.0d) / 3.141592653589793d;
            if (arc < 0.0d) {
                arc = arc + 180.0d;
            }
        }
        return (float) arc;
    }

    /**
     * Start angle minus current angle, cached until the next updateState. Without wrap: start 45
     * and current 60 give -15. With wrap: start 170 and current 10 give 170 - 190 = -20, and start
     * 10 and current 170 give 10 + 10 = 20. This way a small turn across the horizontal is not
     * read as a swing near 180.
     */
    public final float getRotation() {
        if (this.rotation != -1.0f) {
            return this.rotation;
        }
        float startAngle = getStartAngle();
        float currentAngle = getCurrentAngle();
        float angle = getStartAngle() - getCurrentAngle();
        // angles lie in [0, 180), so correct for crossing the horizontal axis
        if (startAngle > 135.0f && currentAngle < 45.0f) {
            angle = startAngle - (currentAngle + 180.0f);
        } else if (startAngle < 45.0f && currentAngle > 135.0f) {
            angle = startAngle + (180.0f - currentAngle);
        }
        this.rotation = angle;
        return this.rotation;
    }

    public final boolean onTouchEvent(MotionEvent event) {
        boolean secondLower = false;
        // getAction keeps the pointer index bits. ACTION_POINTER_UP therefore matches only when
        // index 0 lifts, and ACTION_POINTER_2_UP only when index 1 lifts. Other values reach
        // default and are ignored.
        int action = event.getAction();
        if (this.gestureStarted) {
            switch (event.getAction()) {
                // ACTION_UP falls through into the ACTION_POINTER_UP case, so both set pointerUp
                // and pendingUp and reach the end-of-gesture block below.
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
                    // A move is skipped, and the baseline stays put, when summed pressure drops to
                    // 67% of the starting pressure or less. The same happens when the listener
                    // returns false, so the next report covers the larger turn.
                    if (this.pressure / this.startPressure > 0.67f && this.listener.onRotate(this)) {
                        this.startEvent.recycle();
                        this.startEvent = MotionEvent.obtain(event);
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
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
                // No end callback is made here; the gesture simply stops until the next
                // second-pointer down.
                this.gestureStarted = false;
                recycleEvents();
            }
        } else {
            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_2_DOWN:
                    // Starting needs two pointers because updateState and the angle maths read
                    // indexes 0 and 1.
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
                        // If onRotateBegin returns false, gestureStarted stays false and moves are
                        // ignored until another pointer-down.
                        this.gestureStarted = this.listener.onRotateBegin();
                        break;
                    }
                    break;
            }
        }
        return true;
    }
}
