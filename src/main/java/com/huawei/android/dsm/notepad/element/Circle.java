/*
 * Colored shape tagged with the circle type, with a hit test against a circle drawn inside its
 * bounds.
 */
package com.huawei.android.dsm.notepad.element;

public class Circle extends ColoredElement {

    public Circle() {
        super();
        type = IElement.TYPE_CIRCLE;
    }

    /**
     * Hits when the distance from the centre of the bounds is at most half the shorter of width
     * and height. For example, bounds 0,0,100,60 give centre (50,30) and radius 30, so (50,55) is
     * 25 away and hits.
     */
    @Override
    public boolean contains(float x, float y) {
        return Math.sqrt(Math.pow((left + right) / 2 - x, 2)
                + Math.pow((top + bottom) / 2 - y, 2)) <= Math.min(width, height) / 2;
    }
}
