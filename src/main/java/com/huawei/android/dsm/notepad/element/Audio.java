/*
 * File-backed element tagged with the record type, which ElementFactory maps to this class.
 */
package com.huawei.android.dsm.notepad.element;

public class Audio extends FileElement {

    public Audio() {
        super();
        mType = TYPE_RECORD;
    }
}
