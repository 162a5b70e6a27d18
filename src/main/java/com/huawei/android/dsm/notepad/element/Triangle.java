package com.huawei.android.dsm.notepad.element;

/**
 * The triangle's vertices are bottom-left, top-centre and bottom-right of the bounding box.
 */
public class Triangle extends ColoredElement {

    public Triangle() {
        super();
        mType = TYPE_TRIANGLE;
    }

    @Override
    public boolean contains(float x, float y) {
        float centerX = (mLeft + mRight) / 2;
        // A point is inside when its three sub-triangles add up to the whole area. Outside points
        // give a larger sum.
        double areaSum = triArea(mLeft, mBottom, centerX, mTop, mRight, mBottom);
        double area1 = triArea(mLeft, mBottom, centerX, mTop, x, y);
        double area2 = triArea(mLeft, mBottom, x, y, mRight, mBottom);
        double area3 = triArea(x, y, centerX, mTop, mRight, mBottom);
        return area1 + area2 + area3 <= areaSum;
    }

    private double triArea(float x1, float y1, float x2, float y2, float x3, float y3) {
        // This is half the absolute cross product. For example, (0,10), (5,0), (10,10) gives 50.
        return Math.abs((x1 * y2 + x2 * y3 + x3 * y1 - x2 * y1 - x3 * y2 - x1 * y3) / 2.0);
    }
}
