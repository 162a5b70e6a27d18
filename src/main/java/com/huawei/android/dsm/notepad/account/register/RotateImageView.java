/*
 * Shows an ImageView whose canvas is rotated by the rotation field around the centre of the clip
 * bounds on every draw. A RotateImageHandler built in the constructor is sent message 0 the first
 * time the window becomes visible. startCount keeps that to one start, and hidden records whether
 * the window is currently visible.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.huawei.android.dsm.notepad.R;

/**
 * @Description: 旋转动画图标
 */
public class RotateImageView extends ImageView {

    /**
     * 图标当前的旋转角度
     */
    int rotation;

    /**
     * 本对象启动的计数器
     */
    int startCount;

    /**
     * 图标旋转的异步消息处理
     */
    private Handler rotateHandler;

    /**
     * 图标是否隐藏或者挂起的状态标志(避免启动过多的动画线程)
     */
    boolean hidden;

    /**
     *
     * @Title: RotateImageView 构造方法-初始化各个参数并初始化图标旋转的异步消息处理
     */
    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // If the layout gave no drawable, the common_rotate image is used.
        if (null == getDrawable()) {
            setImageDrawable(getResources().getDrawable(R.drawable.common_rotate));
        }

        // 创建异步消息处理
        this.rotateHandler = new RotateImageHandler(this);
    }

    /**
     * @Title: onDraw 复写的onDraw方法-主要是旋转画布实现动画
     */
    @Override
    protected void onDraw(Canvas canvas) {

        // The pivot is half the clip width and height, using integer division. A 48x48 clip
        // rotates about (24, 24), and a 49x49 clip about (24, 24) as well.
        canvas.rotate(rotation, canvas.getClipBounds().width() / 2, canvas.getClipBounds().height() / 2);

        super.onDraw(canvas);
    }

    /**
     * @Title: onWindowVisibilityChanged 根据窗口可见状态启动旋转处理
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // 可见性为 VISIBLE 的状态
        if (visibility == View.VISIBLE) {
            hidden = false;
            // Only the first visible transition sends message 0. Later visibility changes just
            // toggle hidden.
            if (startCount == 0) {
                // 发送即时消息给异步处理
                rotateHandler.sendEmptyMessage(0);
                startCount++;
            }
        } else {
            // 挂起状态
            hidden = true;
        }
    }
}
