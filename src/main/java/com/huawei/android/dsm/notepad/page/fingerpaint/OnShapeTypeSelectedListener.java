/*
 * Receives the shape type chosen in ShapeTypeDialog's list.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

public interface OnShapeTypeSelectedListener {

    void onShapeSelected(int shapeType);
}
