/*
 * Undoable attribute change on one element, holding the attribute sets from before and after the
 * edit and applying one or the other. After each change, a Text element's on-screen editor is told
 * to sync so that it shows the current attributes.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

import android.content.ContentValues;
import android.view.View;

import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.element.Text;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.operator.TextOperator;
import com.huawei.android.dsm.notepad.page.fingerpaint.handwrite.HandwriteEditText;

public class ElementEditCommand extends ElementCommand {

    private ContentValues mOldAttrs;
    private ContentValues mNewAttrs;

    public ElementEditCommand(Layer layer, Element element, ContentValues oldAttrs) {
        super(layer, element);
        mOldAttrs = oldAttrs;
        // The after-edit attributes are read from the element now, so the command must be built
        // after the edit has been applied, with oldAttrs captured before it.
        mNewAttrs = element.getAttributes();
        syncTextEditor();
    }

    public void redo() {
        element.setAttributes(mNewAttrs);
        syncTextEditor();
        super.redo();
    }

    public void undo() {
        element.setAttributes(mOldAttrs);
        syncTextEditor();
        super.undo();
    }

    private void syncTextEditor() {
        if (element instanceof Text) {
            // The editor view is found by using the element itself as the view tag; if no such
            // view is on screen, nothing is synced.
            View textView = layer.findViewWithTag(element);
            if (textView != null) {
                // Handwritten text uses a HandwriteEditText and other text a
                // TextOperator.TextEditor; the cast assumes the tagged view is of the matching
                // type.
                if (((Text) element).isHandwritingText()) {
                    ((HandwriteEditText) textView).sync();
                } else {
                    ((TextOperator.TextEditor) textView).sync();
                }
            }
        }
    }
}
