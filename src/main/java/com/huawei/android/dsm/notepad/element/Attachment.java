/*
 * File-backed element whose constructor tags it with the attachment type code.
 */
package com.huawei.android.dsm.notepad.element;

public class Attachment extends FileElement {

    public Attachment() {
        super();
        mType = TYPE_ATTACHMENT;
    }
}
