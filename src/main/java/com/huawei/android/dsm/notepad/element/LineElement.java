/*
 * Styled element whose constructor only sets type code 1.
 */
package com.huawei.android.dsm.notepad.element;

public final class LineElement extends StyledElement {
    
    public LineElement() {
        type = 1;
    }
}
