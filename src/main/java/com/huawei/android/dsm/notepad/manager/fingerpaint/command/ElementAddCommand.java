/*
 * Undoable addition of one element to a layer: redo puts the element on the layer and undo takes
 * it off, then each calls the base class. FileElements also get FileManager calls that mirror each
 * other between the two directions.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

import com.huawei.android.dsm.notepad.element.FileElement;
import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;

public class ElementAddCommand extends ElementCommand {

    public ElementAddCommand(Layer layer, Element element) {
        super(layer, element);
    }

    public void redo() {
        layer.addElement(element);
        if (element instanceof FileElement) {
            // Redo passes true to the add call and false to the delete call, and undo swaps both
            // flags.
            FileManager.addFileElement(((FileElement)element), true);
            FileManager.deleteFileElement(((FileElement)element), false);
        }
        super.redo();
    }

    public void undo() {
        layer.removeElement(element);
        if (element instanceof FileElement) {
            FileManager.deleteFileElement(((FileElement)element), true);
            FileManager.addFileElement(((FileElement)element), false);
        }
        super.undo();
    }
}
