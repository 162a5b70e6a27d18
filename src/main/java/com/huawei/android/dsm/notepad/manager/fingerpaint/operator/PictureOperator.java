/*
 * Shows a file attachment as an icon chosen from the file's extension, drawn at the element's
 * top-left corner at the bitmap's own size. Hit testing reports only inside or no hit, so the
 * element can be dragged but never resized.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.huawei.android.dsm.notepad.element.ImageFileElement;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

/**
 * The picture operator.
 */
public final class PictureOperator extends BaseOperator {
    private static PictureOperator instance;

    private PictureOperator() {
    }

    /**
     * Gets singleton instance.
     * 
     * @return operator.
     */
    public static PictureOperator getInstance() {
        if (instance == null) {
            instance = new PictureOperator();
        }
        return instance;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int hitTest(float x, float y) {
        // Bounds are rounded to whole pixels and the touch point is truncated. Rect.contains
        // includes the left and top edges but not the right and bottom ones.
        Rect r = new Rect(Math.round(left), Math.round(top), Math.round(right),
                Math.round(bottom));
        int hotspot = 1;
        if (r.contains((int) x, (int) y)) {
            hotspot = 32;
        }
        return hotspot;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void handleAction(int handle, float dx, float dy) {
        if (element == null || 1 == handle) {
            return;
        }
        // Any other code is ignored here, so edge codes have no effect.
        if (32 == handle && (dx != 0 || dy != 0)) {
            moveBy(dx, dy);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void draw(Canvas canvas) {
        // The context comes from bindLayer and is needed to load the icon resource.
        if (canvas == null || element == null || context == null) {
            return;
        }
        String path = ((ImageFileElement) element).getFilePath();
        String icon = NotepadUtils.getFileExtension(path);
        int id = NotepadUtils.getAttachIconRes(icon);
        // The icon is decoded again on every draw, and a failed decode draws nothing.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                id);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, left, top, null);
    }
}
