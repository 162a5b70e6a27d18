/*
 * Declares the operations each element operator implements: drawing, hit-testing a point to a
 * region code, and applying a drag to that region. The region codes are single-bit flags.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.graphics.Canvas;

/**
 * 定义针对某一元素的一些操作，由各元素的操作进行实现。
 */
public interface IOperator {
    /**
     * Each code is a distinct bit, so edges can be combined: a top-left corner is GROW_LEFT_EDGE |
     * GROW_TOP_EDGE = 2 | 8 = 10, which growBy decodes with bitwise AND. MOVE and GROW_NONE are
     * compared with ==.
     */
    public static final int GROW_NONE = 1;

    public static final int GROW_LEFT_EDGE = (1 << 1);

    public static final int GROW_RIGHT_EDGE = (1 << 2);

    public static final int GROW_TOP_EDGE = (1 << 3);

    public static final int GROW_BOTTOM_EDGE = (1 << 4);

    public static final int MOVE = (1 << 5);

    public static final int ZOOM_IN = (1 << 6);

    public static final int ZOOM_OUT = (1 << 7);

    public static final int ROTATE_LEFT = (1 << 8);

    public static final int ROTATE_RIGHT = (1 << 9);

    public static final int BOLD = (1 << 10);

    public static final int ITALIC = (1 << 11);

    /**
     * 绘制元素。
     */
    void draw(Canvas canvas);

    /**
     * 获得坐标落在元素的编辑区域。
     */
    int getHit(float x, float y);

    /**
     * 处理区域与移动距离。
     */
    void handleMotion(int region, float dx, float dy);
}
