/*
 * Serves as the base for the shape operators. It binds one element and one layer at a time, copies
 * the element's bounds into the inherited left, top, right and bottom fields, and turns drag
 * deltas into moves or edge resizes that it writes back through element.setBounds. A hotspot code
 * from hitTest selects the action, so callers bind the element, test the touch point, and then
 * pass that code and each drag delta to handleAction.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import android.content.Context;

import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.layer.Layer;

public abstract class BaseOperator extends RectOperator {
    protected Element element;

    protected Layer layer;

    protected Context context;

    /**
     * A null element clears the binding but leaves the last bounds in the fields; handleAction
     * then returns at once.
     */
    public BaseOperator bindElement(Element element) {
        this.element = element;
        if (element != null) {
            left = element.getLeft();
            top = element.getTop();
            right = element.getRight();
            bottom = element.getBottom();
            width = right - left;
            height = bottom - top;
        }
        return this;
    }

    /**
     * A null layer keeps the previous layer and context, which the icon-drawing operators need in
     * order to load resources.
     */
    public BaseOperator bindLayer(Layer layer) {
        if (layer != null) {
            this.layer = layer;
            context = layer.getContext();
        }
        return this;
    }

    public void handleAction(int hotspot, float dx, float dy) {
        // 1 is the no-hit code and 32 means inside the bounds; any other code carries edge bits
        // and goes to resize.
        if (element == null || 1 == hotspot) {
            return;
        }
        if (32 == hotspot) {
            moveBy(dx, dy);
        } else {
            resize(hotspot, dx, dy);
        }
    }

    protected final void moveBy(float dx, float dy) {
        if (dx != 0 || dy != 0) {
            left += dx;
            right += dx;
            top += dy;
            bottom += dy;
            element.setBounds(left, top, right, bottom);
        }
    }

    /**
     * Moves the edges named by the hotspot bits, keeping a minimum size of 20.
     */
    protected void resize(int hotspot, float dx, float dy) {
        // The old edges are kept so that setBounds runs only when an edge really moved, for
        // example when the drag was zero.
        float oldLeft = left;
        float oldTop = top;
        float oldRight = right;
        float oldBottom = bottom;
        // Left is checked before right and top before bottom, so when both bits of a pair are set
        // only the first edge moves. Example: left 100, right 130 and dx 25 give left 125 and a
        // width of 5, so left is clamped to 110.
        if ((hotspot & 2) != 0) {
            left += dx;
            if (right - left < 20.0F) {
                left = right - 20.0F;
            }
        }
        else if ((hotspot & 4) != 0) {
            right += dx;
            if (right - left < 20.0F) {
                right = left + 20.0F;
            }
        }
        if ((hotspot & 8) != 0) {
            top += dy;
            if (bottom - top < 20.0F) {
                top = bottom - 20.0F;
            }
        }
        else if ((hotspot & 0x10) != 0) {
            bottom += dy;
            if (bottom - top < 20.0F) {
                bottom = top + 20.0F;
            }
        }
        if (Float.compare(oldLeft, left) != 0 || Float.compare(oldTop, top) != 0
                || Float.compare(oldRight, right) != 0 || Float.compare(oldBottom, bottom) != 0) {
            element.setBounds(left, top, right, bottom);
        }
    }
}
