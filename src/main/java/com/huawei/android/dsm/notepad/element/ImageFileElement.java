package com.huawei.android.dsm.notepad.element;

/**
 * <p>This file element is used for showing images.
 *
 */
public final class ImageFileElement extends FileElement {
    
    /**
     * Type code 11 marks an image file element; no other element class shown here uses this code.
     */
    public ImageFileElement() {
        type = 11;
    }
}
