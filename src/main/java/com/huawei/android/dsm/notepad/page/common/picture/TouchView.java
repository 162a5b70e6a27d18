/*
 * An ImageView that is panned and zoomed by changing its own layout frame rather than an image
 * matrix. Touch events arrive through handleTouch, which keeps touchMode, the last finger
 * position, the last two-finger spacing and the last action between calls, so events must be fed
 * in their real order. One finger drags the view only while it is larger than the screen; two
 * fingers zoom it in 4% steps. On release, the view is recentred or its edges are snapped back to
 * the screen. Screen size comes from the Activity's display at construction, while isOversized
 * compares against DsmApp's screen size.
 */
package com.huawei.android.dsm.notepad.page.common.picture;

import com.huawei.android.dsm.notepad.download.DsmApp;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 支持缩放.手动缩放/双指缩放的View
 */
public class TouchView extends ImageView {
    /**
     * 当前模式.1-单指拖动模式＼2-双指缩放模式＼0-无模式
     */
    private int touchMode = 0;
    /**
     * 手指在View上的坐标
     */
    private int downX, downY;
    /**
     * 按下时手指在屏幕上的原始坐标
     */
    private int downRawX, downRawY;
    /**
     * 当前两指间的距离
     */
    private float currentSpacing;
    /**
     * 上一次两指间的距离
     */
    private float lastSpacing;
    /**
     * 上一次手指动作
     */
    private int lastAction = -1;
    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * 屏幕高度
     */
    private int screenHeight;

    /**
     * 构造方法
     * 
     * @param context
     *        上下文
     * @param attrs
     *        属性集
     */
    public TouchView(Context context, AttributeSet attrs) {
        // The context must be an Activity; any other Context makes the cast throw
        // ClassCastException.
        super(context, attrs, 0);
        setPadding(0, 0, 0, 0);
        // The screen size is read once here, so a later rotation or resize is not reflected in the
        // stored values.
        screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * 居中布局
     */
    private void centerView() {
        // Centres the current frame on the screen. Example: a 200x100 view on a 480x800 screen
        // gets the frame (140, 350, 340, 450). Integer halving drops one pixel from an odd size: a
        // width of 201 becomes 200.
        int width = getWidth() / 2;
        int height = getHeight() / 2;
        int halfscreenWidth = screenWidth / 2;
        int halfscreenHeight = screenHeight / 2;
        layoutView(halfscreenWidth - width, halfscreenHeight - height,
                        halfscreenWidth + width, halfscreenHeight + height);
    }

    /**
     * 布局指定的View对象.
     * 
     * @param left
     *        左边距
     * @param top
     *        顶边距
     * @param right
     *        右边距
     * @param bottom
     *        底边距
     */
    private void layoutView(int left, int top, int right, int bottom) {
        layout(left, top, right, bottom);
    }

    /**
     * 计算所触摸的两个点的直线距离.
     * 
     * @param event
     *        事件
     * 
     * @return 触摸的两个点的直线距离
     */
    private static float spacing(MotionEvent event) {
        // Uses pointers 0 and 1, so it needs at least two pointers on screen.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    /**
     * is oversized
     * 
     * @return is oversized
     */
    private boolean isOversized() {
        // True if the view exceeds the screen in either dimension.
        return getWidth() > com.huawei.android.dsm.notepad.download.DsmApp.getScreenWidth()
                        || getHeight() > com.huawei.android.dsm.notepad.download.DsmApp.getScreenHeight();
    }

    /**
     * zoom
     * 
     * @param mode
     *        mode
     */
    public final void zoom(int mode) {
        // Mode 3 grows each side by 4% of the current size, at least 1 px. For example, a width of
        // 500 adds 20 px per side and becomes 540. The frame grows around its centre. Any mode
        // other than 3 or 4 does nothing.
        if (mode == 3) {
            // 放大
            int scaleX = (int) (getWidth() * 0.04F);
            int scaleY = (int) (getHeight() * 0.04F);
            if (scaleX <= 0) {
                scaleX = 1;
            }
            if (scaleY <= 0) {
                scaleY = 1;
            }

            setFrame(getLeft() - scaleX, getTop() - scaleY, getRight() + scaleX, getBottom()
                            + scaleY);
        } else if (mode == 4) {
            // 缩小
            int scaleX = (int) (getWidth() * 0.04F);
            int scaleY = (int) (getHeight() * 0.04F);
            // Shrinking stops once either step rounds to 0, which happens when the width or height
            // is below 25 px (24 * 0.04 = 0.96 → 0).
            if (scaleX > 0 && scaleY > 0) {
                setFrame(getLeft() + scaleX, getTop() + scaleY, getRight() - scaleX, getBottom()
                                - scaleY);
            }
        }
    }

    /**
     * touch event
     * 
     * @param event
     *        event
     * 
     * @return can toggle menu display?
     */
    public final boolean handleTouch(MotionEvent event) {
        boolean canToggle = false;
        // ACTION_MASK removes the pointer index, so a second or later finger still matches
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

        // 手指压下屏幕
            case MotionEvent.ACTION_DOWN:
                // Any first finger starts drag mode. The view-relative coordinates become the
                // reference for the next move.
                touchMode = 1;
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                downX = (int) event.getX();
                downY = (int) event.getY();
                // 计算两点之间的距离
                if (event.getPointerCount() == 2) {
                    lastSpacing = spacing(event);
                }
                lastAction = MotionEvent.ACTION_DOWN;
                break;
            // 多手指触屏
            case MotionEvent.ACTION_POINTER_DOWN:
                // Pinch mode starts only when the fingers are more than 10 px apart; otherwise the
                // previous mode stays in force.
                if (spacing(event) > 10f) {
                    touchMode = 2;
                    lastSpacing = spacing(event);
                }
                lastAction = MotionEvent.ACTION_POINTER_DOWN;
                break;
            // 手指移动
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 2) {
                    if (spacing(event) > 10f) {
                        currentSpacing = spacing(event);
                        // 如果两指间的距离没变化，则不进行处理
                        float res = currentSpacing - lastSpacing;
                        if (res == 0) {
                            break;
                        }
                        // 两指间的距离变化超过阈值时才缩放
                        if (Math.abs(res) > 5) {
                            if (res > 0) {
                                zoom(3);
                            } else {
                                zoom(4);
                            }
                            lastSpacing = currentSpacing;
                        }
                    }
                } else if (touchMode == 1) {
                    // 如果完全可见的时候，不处理
                    if (screenHeight < getHeight() || screenWidth < getWidth()) {
                        int moveX = (int) event.getX() - downX;
                        // Stops a rightward drag once the left edge is already inside the screen,
                        // and a leftward drag once the right edge is inside.
                        if (moveX > 0 && getLeft() > 0) {
                            moveX = 0;
                        }
                        if (moveX < 0 && getRight() < screenWidth) {
                            moveX = 0;
                        }
                        int moveY = (int) event.getY() - downY;
                        // A view shorter than the screen moves only horizontally.
                        if (screenHeight > getHeight()) {
                            moveY = 0;
                        }
                        layoutView(getLeft() + moveX, getTop() + moveY, getRight() + moveX,
                                        getBottom() + moveY);
                        // The reference point moves with each step, so each move event shifts the
                        // view by the distance since the last event, not since the finger went
                        // down.
                        downX = (int) event.getX();
                        downY = (int) event.getY();

                        // Only a drag that leaves the view covering the full screen width reports
                        // that the menu may be toggled.
                        if (getLeft() <= 0 && getRight() >= screenWidth) {
                            canToggle = true;
                        }
                        // 拖动时不记录为上一次动作
                        break;
                    }
                }

                lastAction = MotionEvent.ACTION_MOVE;
                break;
            // 多点触控时有一个手指离开屏幕
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one finger of a pinch ends all modes, so the remaining finger does not
                // drag until a new ACTION_DOWN. A view that fits the screen is recentred.
                touchMode = 0;
                lastAction = MotionEvent.ACTION_POINTER_UP;
                if (!isOversized()) {
                    centerView();
                }
                break;
            // 手指离开屏幕
            case MotionEvent.ACTION_UP:
                // After a pinch that ended on a move, a view that fits the screen is recentred.
                if (touchMode == 2 && lastAction == MotionEvent.ACTION_MOVE && !isOversized()) {
                    centerView();
                }
                // 如果超出了屏幕大小，要进行特殊处理。
                if (isOversized()) {
                    // The edges are snapped in order: a gap on the left aligns the left edge to 0,
                    // then a gap on the right aligns the right edge to the screen, then a view
                    // narrower than the screen is centred. Example: on a 480 px screen, a 600 px
                    // view with left 20 becomes (0, top, 600, bottom).
                    if (getLeft() > 0) {
                        layoutView(0, getTop(), getWidth(), getBottom());
                    }
                    if (getRight() < screenWidth) {
                        layoutView(screenWidth - getWidth(), getTop(), screenWidth, getBottom());
                    }
                    if (getWidth() < screenWidth) {
                        layoutView(screenWidth / 2 - getWidth() / 2, getTop(),
                                        screenWidth / 2 + getWidth() / 2, getBottom());
                    }

                    // Vertical snapping uses the same three steps, but only when the view is
                    // taller than the screen.
                    if (screenHeight < getHeight()) {
                        if (getTop() > 0) {
                            layoutView(getLeft(), 0, getRight(), getHeight());
                        }
                        if (getBottom() < screenHeight) {
                            layoutView(getLeft(), screenHeight - getHeight(), getRight(),
                                            screenHeight);
                        }
                        if (getHeight() < screenHeight) {
                            layoutView(getLeft(), screenHeight / 2 - getHeight() / 2, getRight(),
                                            screenHeight / 2 + getHeight() / 2);
                        }
                    }
                }
                // Releasing the last finger always clears the mode, so the next gesture must start
                // with ACTION_DOWN.
                touchMode = 0;
                lastAction = MotionEvent.ACTION_UP;
                break;
            default:
                break;
        }

        return canToggle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
