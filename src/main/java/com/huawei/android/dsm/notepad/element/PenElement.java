/*
 * Styled element whose constructor only sets type code 8.
 */
package com.huawei.android.dsm.notepad.element;

public final class PenElement extends StyledElement {
    
    public PenElement() {
        type = 8;
    }
}
