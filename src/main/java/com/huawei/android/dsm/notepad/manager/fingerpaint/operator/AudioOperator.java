/*
 * Shows a recording element as a fixed record icon at its top-left corner and lets the user drag
 * it. Callers first set the element and the layer on the shared instance. getHit returns MOVE
 * inside the element's bounds and GROW_NONE outside. handleMotion moves the element only when the
 * delta is nonzero.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.Util;

/**
 * 录音。
 */
public class AudioOperator extends ElementOperator {
    /**
     * Holds the shared instance, so state from earlier setElement/setLayer calls persists between
     * elements.
     */
    private static AudioOperator mOperator = null;

    private AudioOperator() {
    }

    public static AudioOperator getInstance() {
        if (null == mOperator) {
            mOperator = new AudioOperator();
        }

        return mOperator;
    }

    @Override
    public void draw(Canvas canvas) {
        if ((null == canvas) || (null == mElement) || (null == mContext)) {
            return;
        }

        // The same icon is used for every recording, whatever the element holds.
        Bitmap recordBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.record_icon);

        if (recordBitmap != null) {
            canvas.drawBitmap(recordBitmap, mLeft, mTop, null);
        }
    }

    @Override
    public int getHit(float x, float y) {
        // Float bounds are rounded, while the touch point is truncated toward zero before the
        // containment test.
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
        Util.log("RecordOperator#handleMotion, dx: " + dx + ", dy: " + dy);

        if ((mElement != null) && (IOperator.GROW_NONE != edge)) {
            if (IOperator.MOVE == edge) {
                // A zero-delta MOVE is treated as a tap and is only logged.
                if (0.0f == dx && 0.0f == dy) {
                    Util.log("RecordOperator#handleMotion, play record.");
                } else {
                    Util.log("RecordOperator#handleMotion, move record.");
                    moveBy(dx, dy);
                }
            }
        }
    }
}
