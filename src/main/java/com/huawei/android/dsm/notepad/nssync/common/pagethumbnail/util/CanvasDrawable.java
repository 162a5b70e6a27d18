/*
 * Contract for any object that paints itself onto a supplied Canvas.
 */
package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.graphics.Canvas;

public interface CanvasDrawable {
    void draw(Canvas canvas);
}
