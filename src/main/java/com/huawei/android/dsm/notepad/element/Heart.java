/*
 * Colored shape tagged with the heart type, with no shape-specific hit test.
 */
package com.huawei.android.dsm.notepad.element;

public class Heart extends ColoredElement {

    public Heart() {
        super();
        type = IElement.TYPE_HEART;
    }
}
