package com.huawei.android.dsm.notepad.element;

import android.content.ContentValues;

/**
 * class Element is used to represent an element view in the note.
 *
 */
public interface Element extends Cloneable {
    
    /**
     * Get element's type.
     */
    public abstract int getType();
    
    /**
     * Set element bounds
     */
    public abstract void setBounds(float left, float top, float right, float bottom);
    
    /**
     * Initialize properties of element with ContentValues.
     */
    public abstract void fromContentValues(ContentValues values);
    
    /**
     * Set element change status.
     */
    public abstract void setChanged(boolean changed);
    
    /**
     * Check if specified point is contained within element.
     * 
     * @param x The X coordinate of the point being tested for containment.
     * @param y The Y coordinate of the point being tested for containment.
     * @return true if the point is within the element, false otherwise.
     */
    public abstract boolean contains(float x, float y);
    
    /**
     * Convert element info to ContentValues.
     */
    public abstract ContentValues toContentValues();
    
    /**
     * Set element select status.
     *
     * @param selected true if element is selected, false otherwise.
     */
    public abstract void setSelected(boolean selected);
    
    /**
     * Check if element is changed.
     *
     * @return true if changed, false otherwise.
     */
    public abstract boolean isChanged();
    
    /**
     * Check if element is selected.
     *
     * @return true if selected, false otherwise.
     */
    public abstract boolean isSelected();
    
    /**
     * Get element's left bound.
     * 
     * @return float Left bound of element.
     */
    public abstract float getLeft();
    
    /**
     * Get element's top bound.
     * 
     * @return float Top bound of element.
     */
    public abstract float getTop();
    
    /**
     * Get element's right bound.
     * 
     * @return float Right bound of element.
     */
    public abstract float getRight();
    
    /**
     * Get element's bottom bound.
     * 
     * @return float Bottom bound of element.
     */
    public abstract float getBottom();
    
    /**
     * Get element's width.
     * 
     * @return float Element's width.
     */
    public abstract float getWidth();
    
    /**
     * Get element's height.
     * 
     * @return float Element's height.
     */
    public abstract float getHeight();
    

    /**
     * Whether the element has an area to show.
     */
    public abstract boolean isVisible();
}
