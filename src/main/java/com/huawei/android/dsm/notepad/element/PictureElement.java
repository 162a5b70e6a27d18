package com.huawei.android.dsm.notepad.element;

import android.content.ContentValues;

/**
 * class PictureElement is used to represent a picture element view in the note.
 *
 */
public final class PictureElement extends FileElement {
    
    private int degree;
    
    private boolean adornment; // picture is whether a border
    
    public PictureElement() {
        type = 4;
    }
    
    /**
     * Set picture rotate degree.
     */
    public final void setDegree(int degree) {
        // Only a real change of rotation raises the change flag.
        if (degree != this.degree) {
            changed = true;
            
            this.degree = degree;
        }
    }
    
    @Override
    public final void fromContentValues(ContentValues values) {
        // A missing rotation becomes 0 and a missing border flag becomes false. A null map keeps
        // both as they are.
        if (values != null) {
            Integer degree = values.getAsInteger("pic_degree");
            this.degree = degree == null ? 0 : degree.intValue();
            
            Boolean adornment = values.getAsBoolean("pic_isadornment");
            this.adornment = adornment == null ? false : adornment.booleanValue();
        }
        
        super.fromContentValues(values);
    }
    
    @Override
    public final ContentValues toContentValues() {
        ContentValues values = super.toContentValues();
        
        values.put("pic_degree", degree);
        values.put("pic_isadornment", adornment);
        
        return values;
    }
    
    /**
     * Set border to picture
     *
     * @param adornment true picture is bordered, otherwise false.
     */
    public final void setAdornment(boolean adornment) {
        // Changing the border does not raise the change flag, so a caller must mark the element
        // changed itself.
        this.adornment = adornment;
    }
    
    /**
     * Get picture rotate degree.
     */
    public final int getDegree() {
        return degree;
    }
}
