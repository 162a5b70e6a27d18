/*
 * Adds color, stroke width, mask filter and alpha to the base element and carries them through the
 * ContentValues attribute round trip. getAttributes puts the four values into the map that the
 * parent returns. setAttributes reads the same four keys back, then passes the same map on to the
 * parent, so the parent's keys are handled in the same call.
 */
package com.huawei.android.dsm.notepad.element;

import android.content.ContentValues;

public abstract class ColoredElement extends BaseElement {

    /**
     * Opaque black by default, in Android's packed ARGB int form.
     */
    protected int mColor = 0xFF000000;

    protected float mStrokeWidth;

    protected int mMaskFilter;

    /**
     * Full opacity on the 0 to 255 scale.
     */
    protected int mAlpha = 0xFF;

    @Override
    public ContentValues getAttributes() {
        ContentValues attrs = super.getAttributes();
        attrs.put(IElement.ATTR_COLOR, mColor);
        attrs.put(IElement.ATTR_STROKE_WIDTH, mStrokeWidth);
        attrs.put(IElement.ATTR_MASK_FILTER, mMaskFilter);
        attrs.put(IElement.ATTR_ALPHA, mAlpha);
        return attrs;
    }

    @Override
    public void setAttributes(ContentValues attrs) {
        // A missing key resets that value to its field default instead of keeping the current
        // value. A null map skips this block but still reaches the parent.
        if (attrs != null) {
            Integer value = attrs.getAsInteger(IElement.ATTR_COLOR);
            mColor = value == null ? 0xFF000000 : value;
            value = attrs.getAsInteger(IElement.ATTR_MASK_FILTER);
            mMaskFilter = value == null ? 0 : value;
            value = attrs.getAsInteger(IElement.ATTR_ALPHA);
            mAlpha = value == null ? 0xFF : value;
            Float fvalue = attrs.getAsFloat(IElement.ATTR_STROKE_WIDTH);
            mStrokeWidth = fvalue == null ? 0 : fvalue;
        }
        super.setAttributes(attrs);
    }

    public int getColor() {
        return mColor;
    }

    /**
     * The color setters here only assign the value and never set mChanged, unlike the Text and
     * Picture setters.
     */
    public void setColor(int color) {
        this.mColor = color;
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.mStrokeWidth = strokeWidth;
    }

    public int getMaskFilter() {
        return mMaskFilter;
    }

    public void setMaskFilter(int maskFilter) {
        this.mMaskFilter = maskFilter;
    }

    public int getAlpha() {
        return mAlpha;
    }

    public void setAlpha(int alpha) {
        this.mAlpha = alpha;
    }
}
