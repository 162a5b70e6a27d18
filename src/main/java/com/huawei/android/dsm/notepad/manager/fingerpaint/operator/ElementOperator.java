/*
 * Holds the element being edited, its layer and a working copy of its bounds, and applies drags to
 * them. setElement copies the element's edges into the inherited bound fields. handleMotion then
 * sends MOVE to moveBy and edge flags to growBy. Each changed bound is written back to the element
 * through setPoints.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.content.Context;

import com.huawei.android.dsm.notepad.element.IElement;
import com.huawei.android.dsm.notepad.layer.Layer;

public abstract class ElementOperator extends BaseOperator {
    protected IElement mElement;

    protected Layer mLayer;

    protected Context mContext;

    /**
     * Caches the bounds so that later moves and resizes work on these fields. A null element
     * clears mElement but leaves the previous bounds in place.
     */
    public ElementOperator setElement(IElement element) {
        mElement = element;

        if (null != element) {
            mLeft = element.getLeft();
            mTop = element.getTop();
            mRight = element.getRight();
            mBottom = element.getBottom();
            mWidth = mRight - mLeft;
            mHeight = mBottom - mTop;
        }

        return this;
    }

    /**
     * A null layer keeps both the previous layer and the previous context.
     */
    public ElementOperator setLayer(Layer layer) {
        if (null != layer) {
            mLayer = layer;

            mContext = layer.getContext();
        }

        return this;
    }

    @Override
    public void handleMotion(int edge, float dx, float dy) {
        if ((mElement != null) && (IOperator.GROW_NONE != edge)) {
            if (IOperator.MOVE == edge) {
                moveBy(dx, dy);
            } else {
                growBy(edge, dx, dy);
            }
        }
    }

    /**
     * Resizes with a 20-unit floor on width and height. For left 0, right 50 and dx 40, mLeft
     * becomes 40, width 10 < 20, so mLeft is reset to 30. If both horizontal bits are set, only
     * the left edge moves, and likewise top over bottom.
     */
    protected void growBy(int edge, float dx, float dy) {
        float oldLeft = mLeft;
        float oldTop = mTop;
        float oldRight = mRight;
        float oldBottom = mBottom;

        if ((edge & IOperator.GROW_LEFT_EDGE) != 0) {
            mLeft += dx;
            if (mRight - mLeft < 20) {
                mLeft = mRight - 20;
            }
        } else if ((edge & IOperator.GROW_RIGHT_EDGE) != 0) {
            mRight += dx;
            if (mRight - mLeft < 20) {
                mRight = mLeft + 20;
            }
        }

        if ((edge & IOperator.GROW_TOP_EDGE) != 0) {
            mTop += dy;
            if (mBottom - mTop < 20) {
                mTop = mBottom - 20;
            }
        } else if ((edge & IOperator.GROW_BOTTOM_EDGE) != 0) {
            mBottom += dy;
            if (mBottom - mTop < 20) {
                mBottom = mTop + 20;
            }
        }

        // Skips setPoints when clamping or zero deltas left the bounds unchanged.
        if (oldLeft != mLeft || oldTop != mTop || oldRight != mRight || oldBottom != mBottom) {
            // update points
            mElement.setPoints(mLeft, mTop, mRight, mBottom);
        }
    }

    /**
     * Translates all four edges by the same amount, so the size stays the same. The caller must
     * have set a non-null element.
     */
    protected void moveBy(float dx, float dy) {
        if (dx != 0 || dy != 0) {
            mLeft += dx;
            mRight += dx;
            mTop += dy;
            mBottom += dy;

            mElement.setPoints(mLeft, mTop, mRight, mBottom);
        }
    }
}
