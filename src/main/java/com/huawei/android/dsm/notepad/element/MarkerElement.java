/*
 * Styled element whose constructor only sets type code 9.
 */
package com.huawei.android.dsm.notepad.element;

public final class MarkerElement extends StyledElement {
    
    public MarkerElement() {
        type = 9;
    }
}
