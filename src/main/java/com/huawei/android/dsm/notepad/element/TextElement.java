package com.huawei.android.dsm.notepad.element;

import android.content.ContentValues;

/**
 * class TextElement is used to represent a text element view in the note.
 *
 */
public final class TextElement extends StyledElement {
    
    private String text;
    
    private float textSize = 40; // text size
    
    private boolean handwriting; // text is handwriting
    
    private int textStyle = 0; // text style
    
    private boolean bold;
    
    public TextElement() {
        type = 6;
    }
    
    @Override
    public final void fromContentValues(ContentValues values) {
        if (values != null) {
            // A missing text key sets the text to null. A missing size or style keeps the current
            // value, 40 and 0 for a new element. A missing handwriting flag becomes false.
            text = values.getAsString("text");
            /**
             * the defaut text size is 40
             */
            Integer textSize = values.getAsInteger("text_size");
            if (textSize != null) {
                // The size is stored as a whole number, so only integer sizes survive a save and
                // reload.
                this.textSize = textSize.intValue();
            }
            Integer textStyle = values.getAsInteger("text_style");
            if (textStyle != null) {
                this.textStyle = textStyle.intValue();
            }
            Boolean handwriting = values.getAsBoolean("is_handwriting_text");
            this.handwriting = handwriting == null ? false : handwriting.booleanValue();
        }
        
        super.fromContentValues(values);
    }
    
    /**
     * Set text of element.
     *
     */
    public final void setText(String text) {
        // Null is ignored. The change flag is raised only when the text really differs.
        if (text != null && !text.equals(this.text)) {
            changed = true;
            
            this.text = text;
        }
    }
    
    @Override
    public final ContentValues toContentValues() {
        ContentValues values = super.toContentValues();
        
        values.put("text", text);
        // The size is cut to an int when saved, e.g. 12.7 is written as 12.
        values.put("text_size", (int)textSize);
        values.put("text_style", textStyle);
        values.put("is_handwriting_text", handwriting);
        return values;
    }
    
    /**
     * Set text size of element.
     *
     * @param textSize Text size of element.
     */
    public final void setTextSize(float textSize) {
        if (textSize != this.textSize) {
            changed = true;
            
            this.textSize = textSize;
        }
    }
    
    /**
     * Set text is bold
     */
    public final void setBold(boolean bold) {
        this.bold = bold;
    }
    
    public final void setTextStyle(int textStyle) {
        if (textStyle != this.textStyle) {
            changed = true;
            
            this.textStyle = textStyle;
        }
    }
    
    /**
     * Return text of element.
     */
    public final String getText() {
        return text;
    }
    
    /**
     * Get text size of element.
     */
    public final float getTextSize() {
        // A size of 0 is replaced by 40 and kept, without raising the change flag.
        if (0 == textSize) {
            textSize = 40;
        }
        
        return textSize;
    }
    
    public final int getTextStyle() {
        return textStyle;
    }
    
    /**
     * Return true if text is bold, otherwise return false.
     */
    public final boolean isBold() {
        return bold;
    }
    
    /**
     * Set flag that the text is handwriting.
     */
    public final void markAsHandwriting() {
        // There is no way to clear the handwriting flag except by loading values.
        handwriting = true;
    }
    
    /**
     * Check whether the text is handwriting.
     */
    public final boolean isHandwriting() {
        return handwriting;
    }
}
