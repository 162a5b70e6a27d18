/*
 * Undoable removal of one element from a layer, remembering its position so that undo can put it
 * back where it was. FileElements also get a FileManager delete call, flagged true on redo and
 * false on undo.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

import com.huawei.android.dsm.notepad.element.FileElement;
import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;

public class ElementDeleteCommand extends ElementCommand {

    /**
     * Position of the element in the layer's element list before deletion, as supplied by the
     * caller; undo inserts the element at this position.
     */
    private int mElementIndex;

    public ElementDeleteCommand(Layer layer, Element element, int elementIndex) {
        super(layer, element);
        mElementIndex = elementIndex;
    }

    public void redo() {
        // Removal is by reference, so the saved index is not needed here.
        layer.removeElement(element);
        if (element instanceof FileElement) {
            FileManager.deleteFileElement(((FileElement)element), true);
        }
        super.redo();
    }

    public void undo() {
       layer.addElement(mElementIndex, element);
       if (element instanceof FileElement) {
           FileManager.deleteFileElement(((FileElement)element), false);
       }
       super.undo();
    }
}
