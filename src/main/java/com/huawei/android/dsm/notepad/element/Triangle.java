/*
 * Colored shape for a triangle with its apex at the top centre of its bounds and its base along
 * the bottom edge.
 */
package com.huawei.android.dsm.notepad.element;

public class Triangle extends ColoredElement {

    public Triangle() {
        super();
        type = IElement.TYPE_TRIANGLE;
    }

    /**
     * The point is inside when the three sub-triangles it forms with the corners sum to no more
     * than the whole area. For example, bounds 0,0,100,100 give a whole area of 5000, and the
     * centre (50,50) gives 1250 + 2500 + 1250 = 5000, which is a hit.
     */
    @Override
    public boolean contains(float x, float y) {
        float centerX = (left + right) / 2;
        double areaSum = triArea(left, bottom, centerX, top, right, bottom);
        double area1 = triArea(left, bottom, centerX, top, x, y);
        double area2 = triArea(left, bottom, x, y, right, bottom);
        double area3 = triArea(x, y, centerX, top, right, bottom);
        return area1 + area2 + area3 <= areaSum;
    }

    /**
     * Shoelace formula: half the absolute value of the cross-product sum of the three vertices.
     */
    private double triArea(float x1, float y1, float x2, float y2, float x3, float y3) {
        return Math.abs((x1 * y2 + x2 * y3 + x3 * y1 - x2 * y1 - x3 * y2 - x1 * y3) / 2.0);
    }
}
