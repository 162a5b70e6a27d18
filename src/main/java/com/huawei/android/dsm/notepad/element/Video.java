/*
 * File-backed element tagged with the video type, which ElementFactory maps to this class.
 */
package com.huawei.android.dsm.notepad.element;

public class Video extends FileElement {

    public Video() {
        super();
        mType = TYPE_VIDEO;
    }
}
