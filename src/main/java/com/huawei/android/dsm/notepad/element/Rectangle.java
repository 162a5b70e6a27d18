/*
 * Colored shape tagged with the rectangle type; hit testing is left to the parent.
 */
package com.huawei.android.dsm.notepad.element;

public class Rectangle extends ColoredElement {

    public Rectangle() {
        super();
        type = IElement.TYPE_RECTANGLE;
    }

}
