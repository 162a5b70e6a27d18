/*
 * Shared contract for notepad elements. Each element has a type code, a bounding box, selection
 * and change flags, a hit test, cloning, and an attribute map keyed by the ATTR_ constants. An
 * element is written out through getAttributes and rebuilt by ElementFactory from its type code
 * plus that map, so the keys and codes here have to match what the implementations put and read.
 */
package com.huawei.android.dsm.notepad.element;

import android.content.ContentValues;

public interface IElement extends Cloneable {
    // attribute keys.
    public static final String ATTR_LEFT = "left";

    public static final String ATTR_TOP = "top";

    public static final String ATTR_RIGHT = "right";

    public static final String ATTR_BOTTOM = "bottom";

    public static final String ATTR_COLOR = "color";

    public static final String ATTR_STROKE_WIDTH = "stroke_width";

    public static final String ATTR_MASK_FILTER = "mask_filter";

    public static final String ATTR_ALPHA = "alpha";

    public static final String ATTR_TEXT = "text";

    public static final String ATTR_TEXT_SIZE = "text_size";

    public static final String ATTR_TEXT_STYLE = "text_style";

    public static final String ATTR_FILE_PATH = "file_path";

    public static final String ATTR_PIC_DEGREE = "pic_degree";

    // element types.
    public static final int TYPE_RECTANGLE = 1;

    public static final int TYPE_CIRCLE = 2;

    public static final int TYPE_TRIANGLE = 3;

    public static final int TYPE_PICTURE = 4;

    public static final int TYPE_RECORD = 5;

    public static final int TYPE_TEXT = 6;

    public static final int TYPE_LINE = 7;

    public static final int TYPE_DIAMOND = 8;

    public static final int TYPE_HEART = 9;

    public static final int TYPE_VIDEO = 10;

    public static final int TYPE_ATTACHMENT = 11;

    /**
     * Returns one of the TYPE_ codes. ElementFactory switches on these same values, so their
     * numbers must not change.
     */
    public int getType();

    public ContentValues getAttributes();

    public void setAttributes(ContentValues attrs);

    /**
     * Change flag. The Text and Picture setters raise it only when the new value actually differs
     * from the old one.
     */
    public boolean isChanged();

    public void setChanged(boolean changed);

    public boolean isSelected();

    public void setSelected(boolean selected);

    public boolean contains(float x, float y);

    /**
     * Sets the bounding box that getLeft through getHeight report and that contains tests against.
     */
    public void setPoints(float left, float top, float right, float bottom);

    public float getLeft();

    public float getTop();

    public float getRight();

    public float getBottom();

    public float getWidth();

    public float getHeight();

    /**
     * Narrows Object.clone to a public method returning IElement, so callers need no cast.
     */
    public IElement clone();
}
