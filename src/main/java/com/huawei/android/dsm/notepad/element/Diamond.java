/*
 * Colored shape tagged with the diamond type; it defines no hit test of its own.
 */
package com.huawei.android.dsm.notepad.element;

public class Diamond extends ColoredElement {

    public Diamond() {
        super();
        type = IElement.TYPE_DIAMOND;
    }

}
