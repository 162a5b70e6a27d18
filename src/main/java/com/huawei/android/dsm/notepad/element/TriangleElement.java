package com.huawei.android.dsm.notepad.element;

public final class TriangleElement extends StyledElement {
    
    public TriangleElement() {
        type = 3;
    }
    
    /**
     * Calculate triangle's area from three points.
     */
    private static double triangleArea(float x1, float y1, float x2, float y2, float x3, float y3) {
        // Shoelace formula. For (0,0), (4,0), (0,3) it gives |12| / 2 = 6.
        return Math.abs((x1 * y2 + x2 * y3 + x3 * y1 - x2 * y1 - x3 * y2 - x1 * y3) / 2d);
    }
    
    /**
     * Check if specified point is contained within triangle.
     */
    @Override
    public final boolean contains(float x, float y) {
        /*
         * The triangle's apex is at the top center, its base is the bottom edge.
         * The point is inside if the three sub-triangles it forms do not
         * exceed the whole area.
         */
        float centerX = (left + right) / 2f;
        // For bounds 0,0,100,100 the apex is (50,0) and the base runs from (0,100) to (100,100),
        // so s = 5000. A point on an edge gives sub-areas that sum exactly to s and counts as
        // inside.
        double s = triangleArea(left, bottom, centerX, top, right, bottom);
        double s1 = triangleArea(left, bottom, centerX, top, x, y);
        double s2 = triangleArea(left, bottom, x, y, right, bottom);
        double s3 = triangleArea(x, y, centerX, top, right, bottom);
        return s1 + s2 + s3 <= s;
    }
}
