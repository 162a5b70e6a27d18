/*
 * Holds the bounding box, type code and changed and selected flags that every note element shares,
 * and maps the box to and from ContentValues under the keys left, top, right and bottom. Within
 * this class, width and height are recomputed only in setBounds and fromContentValues, so they
 * stay equal to right minus left and bottom minus top. Subclasses set type in their constructors
 * and extend the ContentValues methods by calling super.
 */
package com.huawei.android.dsm.notepad.element;

import android.content.ContentValues;

public class BaseElement implements Element {
    
    /**
     * Element type. Set by the constructor of each element class.
     */
    protected int type;
    
    /**
     * Element position. The actual values depend upon the position of the element.
     */
    protected float left;
    
    protected float top;
    
    protected float right;
    
    protected float bottom;
    
    // These properties are automatically updated when Element position is changed.
    protected float width;
    
    protected float height;
    
    /**
     * Set by setBounds when any bound moves, and cleared only through setChanged; loading from
     * ContentValues does not touch it.
     */
    protected boolean changed;
    
    protected boolean selected;
    
    @Override
    public boolean isVisible() {
        // The element is hidden only when both sides are zero: a box 0 wide and 5 high still
        // counts as visible.
        return width != 0 || height != 0;
    }

    @Override
    public final int getType() {
        return type;
    }
    
    @Override
    public final void setBounds(float left, float top, float right, float bottom) {
        // Passing the current bounds again leaves both the fields and the changed flag alone.
        if (left != this.left || top != this.top || right != this.right
                || bottom != this.bottom) {
            changed = true;
            
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            // For example, left 10 and right 30 give a width of 20; a right bound below the left
            // one gives a negative width.
            this.width = this.right - this.left;
            this.height = this.bottom - this.top;
        }
    }
    
    @Override
    public void fromContentValues(ContentValues values) {
        // A null argument leaves every field as it was.
        if (values != null) {
            Float left = values.getAsFloat("left");
            // A missing key becomes 0, so an empty ContentValues yields a zero box, which
            // isVisible reports as hidden.
            this.left = left == null ? 0 : left.floatValue();
            
            Float top = values.getAsFloat("top");
            this.top = top == null ? 0 : top.floatValue();
            
            Float right = values.getAsFloat("right");
            this.right = right == null ? 0 : right.floatValue();
            
            Float bottom = values.getAsFloat("bottom");
            this.bottom = bottom == null ? 0 : bottom.floatValue();
            
            width = this.right - this.left;
            height = this.bottom - this.top;
        }
    }
    
    @Override
    public final void setChanged(boolean changed) {
        this.changed = changed;
    }
    
    @Override
    public boolean contains(float x, float y) {
        // Edges count as inside; if left exceeds right or top exceeds bottom, no point can match.
        return x >= left && x <= right && y >= top && y <= bottom;
    }
    
    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        
        // Width and height are not stored; fromContentValues derives them again from these four
        // keys.
        values.put("left", left);
        values.put("top", top);
        values.put("right", right);
        values.put("bottom", bottom);
        
        return values;
    }
    
    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
    
    @Override
    public final boolean isChanged() {
        return changed;
    }
    
    @Override
    public final boolean isSelected() {
        return selected;
    }
    
    @Override
    public final float getLeft() {
        return left;
    }
    
    @Override
    public final float getTop() {
        return top;
    }
    
    @Override
    public final float getRight() {
        return right;
    }
    
    @Override
    public final float getBottom() {
        return bottom;
    }
    
    @Override
    public final float getWidth() {
        return width;
    }
    
    @Override
    public final float getHeight() {
        return height;
    }
}
