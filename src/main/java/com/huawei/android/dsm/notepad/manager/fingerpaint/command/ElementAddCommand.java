package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

import com.huawei.android.dsm.notepad.element.FileElement;
import com.huawei.android.dsm.notepad.element.IElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;

/**
 * Undoable insertion of one element into a layer.
 */
public class ElementAddCommand extends ElementCommand {

    public ElementAddCommand(Layer layer, IElement element) {
        super(layer, element);
    }

    public void redo() {
        mLayer.addElement(mElement);
        // Redo and undo make the same two FileManager calls with the flags swapped, so each
        // reverses the other.
        if (mElement instanceof FileElement) {
            FileManager.addFileElement(((FileElement)mElement), true);
            FileManager.deleteFileElement(((FileElement)mElement), false);
        }
        super.redo();
    }

    public void undo() {
        mLayer.removeElement(mElement);
        if (mElement instanceof FileElement) {
            FileManager.deleteFileElement(((FileElement)mElement), true);
            FileManager.addFileElement(((FileElement)mElement), false);
        }
        super.undo();
    }
}
