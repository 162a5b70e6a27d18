/*
 * Pairs an Android Path with the stroke width it should be drawn at.
 */
package com.huawei.android.dsm.notepad.layer;

import android.graphics.Path;

final class PathSegment {
    Path path;
    float width;

    public PathSegment(Path path, float width) {
        this.path = path;
        this.width = width;
    }
}
