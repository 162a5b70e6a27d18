package com.huawei.android.dsm.notepad.element;

import android.content.ContentValues;
import android.graphics.Color;

/**
 * <p>All the elements which are related with style should extends this class.
 * Style indicates the way of elements showing on screen, what color they
 * use, how much transparent of them and so on.
 *
 */
public abstract class StyledElement extends BaseElement {
    
    protected int color = Color.BLACK; // element color
    protected float strokeWidth; // stroke width
    protected int maskFilter; // mask filter
    protected int alpha = 255; // alpha
    
    /**
     * Set the width of the stroke.
     */
    public final void setStrokeWidth(float strokeWidth) {
        // Style setters do not raise the change flag, unlike setBounds.
        this.strokeWidth = strokeWidth;
    }
    
    /**
     * Set element color.
     */
    public final void setColor(int color) {
        this.color = color;
    }
    
    /**
     * Every style key falls back to a fixed default when it is missing, not to the current value:
     * black colour, mask filter 0, alpha 255 and stroke width 0.
     */
    @Override
    public void fromContentValues(ContentValues values) {
        // A null map keeps the current style, and the call is still passed to the superclass,
        // which ignores it too.
        if (values != null) {
            Integer color = values.getAsInteger("color");
            this.color = color == null ? Color.BLACK : color.intValue();
            
            Integer maskFilter = values.getAsInteger("mask_filter");
            this.maskFilter = maskFilter == null ? 0 : maskFilter.intValue();
            
            Integer alpha = values.getAsInteger("alpha");
            this.alpha = alpha == null ? 255 : alpha.intValue();
            
            Float strokeWidth = values.getAsFloat("stroke_width");
            this.strokeWidth = strokeWidth == null ? 0 : strokeWidth.floatValue();
        }
        
        super.fromContentValues(values);
    }
    
    @Override
    public ContentValues toContentValues() {
        // Style keys are added to the map built by the superclass, so one map holds both the
        // bounds and the style.
        ContentValues values = super.toContentValues();
        
        values.put("color", color);
        values.put("stroke_width", strokeWidth);
        values.put("mask_filter", maskFilter);
        values.put("alpha", alpha);
        
        return values;
    }
    
    /**
     * Set mask filter.
     */
    public final void setMaskFilter(int maskFilter) {
        this.maskFilter = maskFilter;
    }
    
    /**
     * Set alpha value.
     */
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
    }
    
    /**
     * Get element color.
     */
    public final int getColor() {
        return color;
    }
    
    /**
     * Get the width of the stroke.
     */
    public final float getStrokeWidth() {
        return strokeWidth;
    }
    
    /**
     * Get mask filter.
     */
    public final int getMaskFilter() {
        return maskFilter;
    }
    
    /**
     * Get alpha value.
     */
    public final int getAlpha() {
        return alpha;
    }
}
