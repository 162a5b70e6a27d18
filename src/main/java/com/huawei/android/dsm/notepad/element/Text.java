/*
 * Colored element that carries a string, a text size, a style and two flags: an editing flag kept
 * only at runtime and a handwriting flag that is saved. getAttributes and setAttributes add text,
 * size, style and the handwriting flag to the color attributes; the editing flag is never stored.
 * The text, size and style setters set mChanged only when the value differs, while the two flag
 * setters never touch it.
 */
package com.huawei.android.dsm.notepad.element;

import android.content.ContentValues;

public class Text extends ColoredElement {

    /**
     * Size presets; the small one is the default for mTextSize.
     */
    public static final int TEXT_SIZE_SMALL = 40;

    public static final int TEXT_SIZE_MIDDLE = 60;

    public static final int TEXT_SIZE_LARGE = 80;

    /**
     * Key private to this class, so only Text writes and reads the handwriting flag in the map.
     */
    private static final String ATTR_IS_HANDWRITRING_TEXT = "is_handwriting_text";

    private String mText;

    private int mTextSize = TEXT_SIZE_SMALL;

    private int mTextStyle = 0;

    /**
     * Runtime state only; it is left out of the attribute map.
     */
    private boolean mEditing;

    private boolean mIsHandwritringText;

    public Text() {
        super();
        mType = TYPE_TEXT;
    }

    @Override
    public ContentValues getAttributes() {
        ContentValues attrs = super.getAttributes();
        attrs.put(IElement.ATTR_TEXT, mText);
        attrs.put(IElement.ATTR_TEXT_SIZE, mTextSize);
        attrs.put(IElement.ATTR_TEXT_STYLE, mTextStyle);
        attrs.put(ATTR_IS_HANDWRITRING_TEXT, mIsHandwritringText);
        return attrs;
    }

    @Override
    public void setAttributes(ContentValues attrs) {
        if (attrs != null) {
            // Text is always overwritten and becomes null if the key is absent. Size and style
            // keep their current values when their keys are missing, and the handwriting flag
            // falls back to false.
            mText = attrs.getAsString(IElement.ATTR_TEXT);
            Integer value = attrs.getAsInteger(IElement.ATTR_TEXT_SIZE);
            if (value != null) {
                mTextSize = value;
            }
            value = attrs.getAsInteger(IElement.ATTR_TEXT_STYLE);
            if (value != null) {
                mTextStyle = value;
            }

            Boolean bvalue = attrs.getAsBoolean(ATTR_IS_HANDWRITRING_TEXT);
            mIsHandwritringText = bvalue == null ? false : bvalue;
        }
        super.setAttributes(attrs);
    }

    public String getText() {
        return mText;
    }

    /**
     * A null argument is ignored. Calling setText("a") twice sets mChanged on the first call only.
     */
    public void setText(String text) {
        if (text != null && !text.equals(mText)) {
            mChanged = true;
            mText = text;
        }
    }

    public int getTextSize() {
        return mTextSize;
    }

    public void setTextSize(int size) {
        if (size != mTextSize) {
            mChanged = true;
            mTextSize = size;
        }
    }

    public int getTextStyle() {
        return mTextStyle;
    }

    public void setTextStyle(int style) {
        if (style != mTextStyle) {
            mChanged = true;
            mTextStyle = style;
        }
    }

    public boolean isEditing() {
        return mEditing;
    }

    public void setEditing(boolean editing) {
        mEditing = editing;
    }

    public void setHandwritingText(boolean value) {
        mIsHandwritringText = value;
    }

    public boolean isHandwritingText() {
        return mIsHandwritringText;
    }
}
