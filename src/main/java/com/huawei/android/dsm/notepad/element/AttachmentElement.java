package com.huawei.android.dsm.notepad.element;

/**
 * <p>This file element is used for showing attachments.
 *
 */
public final class AttachmentElement extends FileElement {
    
    /**
     * Type code 5 marks an attachment; no other element class shown here uses this code.
     */
    public AttachmentElement() {
        type = 5;
    }
}
