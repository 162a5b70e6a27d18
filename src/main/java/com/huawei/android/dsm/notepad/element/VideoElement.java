package com.huawei.android.dsm.notepad.element;

/**
 * <p>This file element is used for showing videos.
 *
 */
public final class VideoElement extends FileElement {
    
    public VideoElement() {
        type = 10;
    }
}
