/*
 * File-backed element that also keeps an integer degree, stored under the pic_degree key next to
 * the parent's attributes.
 */
package com.huawei.android.dsm.notepad.element;

import android.content.ContentValues;

public class Picture extends FileElement {

    private int mDegree;

    public Picture() {
        super();
        mType = TYPE_PICTURE;
    }

    @Override
    public ContentValues getAttributes() {
        ContentValues attrs = super.getAttributes();
        attrs.put(IElement.ATTR_PIC_DEGREE, mDegree);
        return attrs;
    }

    @Override
    public void setAttributes(ContentValues attrs) {
        // An absent pic_degree key resets the degree to 0.
        if (attrs != null) {
            Integer value = attrs.getAsInteger(IElement.ATTR_PIC_DEGREE);
            mDegree = value == null ? 0 : value;
        }
        super.setAttributes(attrs);
    }

    public int getDegree() {
        return mDegree;
    }

    /**
     * Sets mChanged only on a real change, so passing the current degree leaves the flag as it is.
     */
    public void setDegree(int degree) {
        if (degree != mDegree) {
            mChanged = true;
            mDegree = degree;
        }
    }
}
