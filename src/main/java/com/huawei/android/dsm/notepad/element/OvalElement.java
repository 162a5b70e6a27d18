/*
 * Styled element with type 2 whose hit test uses a circle.
 */
package com.huawei.android.dsm.notepad.element;

public final class OvalElement extends StyledElement {
    
    public OvalElement() {
        type = 2;
    }
    
    /**
     * Check if specified point is contained within oval.
     */
    @Override
    public final boolean contains(float x, float y) {
        float centerX = (left + right) / 2f;
        float centerY = (top + bottom) / 2f;
        
        // The radius is half the shorter side, so a 100 by 40 box hits only within 20 of its
        // centre.
        return Math.sqrt(Math.pow(centerX - x, 2) + Math.pow(centerY - y, 2)) <= Math.min(width,
                height) / 2;
    }
}
