/*
 * Shows an attachment as a file-type icon and lets the user drag it. Callers first set the element
 * and the layer on the one shared instance. draw picks an icon from the type of the file path and
 * places it at the element's top-left corner. getHit reports MOVE for points inside the element's
 * bounds. handleMotion moves the element for nonzero deltas and only logs a zero-delta MOVE as a
 * tap.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.huawei.android.dsm.notepad.element.Attachment;
import com.huawei.android.dsm.notepad.util.Util;

/**
 * 附件。
 */
public class AttachmentOperator extends ElementOperator {
    /**
     * Holds the shared instance, so the element, layer and bounds from the last
     * setElement/setLayer calls carry over to the next use.
     */
    private static AttachmentOperator mOperator = null;

    private AttachmentOperator() {
    }

    public static AttachmentOperator getInstance() {
        if (null == mOperator) {
            mOperator = new AttachmentOperator();
        }

        return mOperator;
    }

    @Override
    public void draw(Canvas canvas) {
        // A null mContext means setLayer has not yet been given a layer.
        if ((null == canvas) || (null == mElement) || (null == mContext)) {
            return;
        }

        String filePath = ((Attachment) mElement).getFilePath();
        String fileType = Util.getFileType(filePath);
        int drawable = Util.getIconByFileType(fileType);
        Bitmap iconBitmap = BitmapFactory.decodeResource(mContext.getResources(), drawable);

        if (iconBitmap != null) {
            canvas.drawBitmap(iconBitmap, mLeft, mTop, null);
        }
    }

    @Override
    public int getHit(float x, float y) {
        // The bounds are rounded but the touch point is truncated, and Rect.contains excludes the
        // right and bottom edges, so with mLeft 10.6 (rounded to 11) a touch at x 10.9 becomes 10
        // and misses.
        Rect r = new Rect((int) Math.round(mLeft), (int) Math.round(mTop), (int) Math.round(mRight),
                (int) Math.round(mBottom));

        if (r.contains((int) x, (int) y)) {
            return IOperator.MOVE;
        } else {
            return IOperator.GROW_NONE;
        }
    }

    @Override
    public void handleMotion(int edge, float dx, float dy) {
        Util.log("AttachmentOperator#handleMotion, dx: " + dx + ", dy: " + dy);

        if ((mElement != null) && (IOperator.GROW_NONE != edge)) {
            if (IOperator.MOVE == edge) {
                // A MOVE with no displacement counts as a tap, so the element stays put.
                if ((0.0f == dx) && (0.0f == dy)) {
                    Util.log("AttachmentOperator#handleMotion, play record.");
                } else {
                    Util.log("AttachmentOperator#handleMotion, move record.");
                    moveBy(dx, dy);
                }
            }
        }
    }
}
