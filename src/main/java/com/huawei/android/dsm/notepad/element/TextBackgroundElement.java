package com.huawei.android.dsm.notepad.element;

import android.content.ContentValues;

/**
 * class TextBackgroundElement is used to represent a text backgound element view in
 * the note.
 *
 */
public final class TextBackgroundElement extends StyledElement {
    
    private String text;
    
    private float textSize = 15; // text size
    
    private String background;
    
    private int textStyle = 0; // text style
    
    private boolean bold;
    
    public TextBackgroundElement() {
        type = 12;
    }
    
    @Override
    public final void fromContentValues(ContentValues values) {
        if (values != null) {
            // A missing text or background key sets that field to null. A missing size or style
            // keeps the current value, 15 and 0 for a new element.
            text = values.getAsString("text");
            
            /**
             * the defaut text size is 15
             */
            Integer textSize = values.getAsInteger("text_size");
            if (textSize != null) {
                this.textSize = textSize.intValue();
            }
            Integer textStyle = values.getAsInteger("text_style");
            if (textStyle != null) {
                this.textStyle = textStyle.intValue();
            }
            
            background = values.getAsString("text_background");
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
        // The size is cut to an int when saved, e.g. 15.9 is written as 15.
        values.put("text_size", (int)textSize);
        values.put("text_style", textStyle);
        values.put("text_background", background);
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
    
    public final void setBackground(String background) {
        // Changing the background does not raise the change flag.
        this.background = background;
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
    
    public final String getBackground() {
        // One leading slash is removed and the result is stored back. For example, "/a/b.png"
        // becomes "a/b.png", while "//x" only loses its first slash. Repeated calls strip one more
        // slash each time.
        if (null != background && background.startsWith("/")) {
            background = background.substring(1);
        }
        
        return background;
    }
}
