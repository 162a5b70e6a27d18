/*
 * An ImageView dragged with one finger and resized with two, done by moving its own layout frame.
 * onTouchEvent keeps a touch mode: 0 idle, 1 drag, 2 pinch. During ACTION_MOVE the view is either
 * laid out again under the finger or grown or shrunk through scaleFrame. On ACTION_UP, a view that
 * crossed an edge of the screen size measured in the constructor is laid back inside, and a 500 ms
 * slide eases it into place.
 */
package com.huawei.android.dsm.notepad.page.common.bean;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class ScaleImageView extends ImageView
{

    private final static int SCALE_BIGGER = 3;

    private final static int SCALE_SMALLER = 4;

    /**
     * X坐标
     */
    private int offsetX;

    /**
     * Y方向偏移量
     */
    private int offsetY;

    /**
     * 上次两指距离
     */
    private float oldDistance;

    /**
     * 触屏幕距离
     */
    private float newDistance;

    /**
     * 移动动画
     */
    private TranslateAnimation slideAnimation;

    /**
     * 当前触屏模式
     */
    private int touchMode = 0;

    /**
     * 可拖动
     */
    private boolean canDrag = true;

    /**
     * X，Y位置
     */
    private int lastRawX, lastRawY;

    /**
     * 屏幕高度
     */
    private int screenHeight;

    /**
     * 屏幕宽度
     */
    private int screenWidth;

    /**
     * 构造函数
     * 
     * @param context
     *            上下文
     * @param attrs
     *            属性
     */
    public ScaleImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The context must be an Activity, or these casts throw. The stored height is 20 pixels
        // less than the display height, and that reduced value is the bottom limit used on
        // ACTION_UP.
        screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight() - 20;
    }

    /**
     * Measures the distance between pointers 0 and 1, so the event needs at least two pointers;
     * points (0,0) and (30,40) give 50.
     */
    private static float spacing(MotionEvent event)
    {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    /**
     * Moves each edge by 4% of the current size, truncated to int: a 200-pixel width becomes 216
     * or 184. Below 25 pixels the step truncates to 0, so that axis stops changing.
     */
    private void scaleFrame(int scaleType)
    {
        if (scaleType == SCALE_BIGGER)
        {
            setFrame(getLeft() - (int) (getWidth() * 0.04f), getTop()
                - (int) (getHeight() * 0.04f), getRight() + (int) (getWidth() * 0.04f), getBottom()
                + (int) (getHeight() * 0.04f));
        }
        else if (scaleType == SCALE_SMALLER)
        {
            setFrame(getLeft() + (int) (getWidth() * 0.04f), getTop()
                + (int) (getHeight() * 0.04f), getRight() - (int) (getWidth() * 0.04f), getBottom()
                - (int) (getHeight() * 0.04f));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {

            case MotionEvent.ACTION_DOWN:
                touchMode = 1;
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                // offsetX is the touch point inside the view, while offsetY is the raw screen Y
                // minus the view's top.
                offsetX = (int) event.getX();
                offsetY = lastRawY - getTop();

                if (event.getPointerCount() == 2)
                {
                    oldDistance = ScaleImageView.spacing(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                touchMode = 0;
                int bottomOffset = 0;
                int rightOffset = 0;

                // Y方向越界判断
                if (getHeight() <= screenHeight || getTop() < 0)
                {
                    // 顶部越界
                    if (getTop() < 0)
                    {
                        // Ends as the old top minus 0, for example -30, so the slide starts 30
                        // pixels higher and moves down.
                        bottomOffset = getTop();
                        layout(getLeft(), 0, getRight(), 0 + getHeight());
                        bottomOffset -= getTop();
                    }
                    else
                    {
                        // 底部越界
                        if (getBottom() > screenHeight)
                        {
                            // Equals the old bottom minus screenHeight: height 500, top 400 and
                            // screenHeight 780 give 120, with a new top of 280.
                            bottomOffset = getHeight() - screenHeight + getTop();
                            layout(getLeft(), screenHeight - getHeight(), getRight(), screenHeight);
                        }
                    }
                }
                // X方向越界判断
                if (getWidth() <= screenWidth)
                {
                    // 左越界
                    if (getLeft() < 0)
                    {
                        rightOffset = getLeft();
                        layout(0, getTop(), 0 + getWidth(), getBottom());
                    }
                    else
                    {
                        // 右越界
                        if (getRight() > screenWidth)
                        {
                            rightOffset = getWidth() - screenWidth + getLeft();
                            layout(screenWidth - getWidth(), getTop(), screenWidth, getBottom());
                        }
                    }
                }

                if (rightOffset != 0 || bottomOffset != 0)
                {
                    // The from-deltas place the view where it was released, then it slides to the
                    // corrected frame.
                    slideAnimation = new TranslateAnimation(rightOffset, 0, bottomOffset, 0);
                    slideAnimation.setDuration(500);
                    ScaleImageView.this.startAnimation(slideAnimation);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1 && canDrag)
                {

                    // The layout uses the coordinates saved on the previous event and then saves
                    // the current ones, so the view trails the finger by one event. A target 88 or
                    // more pixels away across, or 85 or more down, is skipped, and the saved
                    // coordinates stay unchanged.
                    if (Math.abs(lastRawX - offsetX - getLeft()) < 88
                        && Math.abs(lastRawY - offsetY - getTop()) < 85)
                    {
                        layout(lastRawX - offsetX, lastRawY - offsetY, lastRawX - offsetX
                            + getWidth(), lastRawY - offsetY + getHeight());
                        lastRawX = (int) event.getRawX();
                        lastRawY = (int) event.getRawY();
                    }
                }
                else if (touchMode == 2 && ScaleImageView.spacing(event) > 10f)
                {
                    newDistance = ScaleImageView.spacing(event);
                    float offset = newDistance - oldDistance;

                    // Changes of 5 pixels or less keep oldDistance, so small moves add up: going
                    // from 100 to 104 does nothing, then reaching 106 grows the view one step.
                    if (offset != 0
                        && Math.abs(offset) > 5f)
                    {
                        if (offset > 0)
                        {
                            scaleFrame(SCALE_BIGGER);
                        }
                        else
                        {
                            scaleFrame(SCALE_SMALLER);
                        }
                        oldDistance = newDistance;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (ScaleImageView.spacing(event) > 10f)
                {
                    touchMode = 2;
                    oldDistance = ScaleImageView.spacing(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // After one finger lifts, the other does not drag until a new ACTION_DOWN.
                touchMode = 0;
                break;
            default:
                break;
        }
        return true;
    }
}
