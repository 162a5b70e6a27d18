/*
 * Single-method contract for anything that can paint itself onto a Canvas.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.graphics.Canvas;

public abstract interface Drawer
{
  public abstract void draw(Canvas canvas);
}
