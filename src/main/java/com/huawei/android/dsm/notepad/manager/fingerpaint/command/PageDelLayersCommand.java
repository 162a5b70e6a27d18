/*
 * Undoable deletion of several layers from a page, keyed by each layer's former position. The
 * constructor gathers every FileElement on the deleted layers so that redo and undo can make the
 * matching FileManager call for each one. That call is flagged true after the layers are removed
 * and false after they are restored.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

import com.huawei.android.dsm.notepad.element.FileElement;
import com.huawei.android.dsm.notepad.element.IElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

public class PageDelLayersCommand extends PageCommand {

    /**
     * Keys are the layers' positions on the page before deletion.
     */
    HashMap<Integer, Layer> mDeletedLayers;
    private ArrayList<FileElement> mFileElements;

    public PageDelLayersCommand(Page page, HashMap<Integer, Layer> deletedLayers) {
        super(page);
        mDeletedLayers = deletedLayers;
        mFileElements = new ArrayList<FileElement>();
        for (Integer index : deletedLayers.keySet()) {
            Layer layer = deletedLayers.get(index);
            for (IElement element : layer.getElements()) {
                if (element instanceof FileElement) {
                    mFileElements.add((FileElement) element);
                }
            }
        }
    }

    public void redo() {
        // HashMap order is arbitrary, which is fine here because removeLayer works by reference.
        for (Integer index : mDeletedLayers.keySet()) {
            Layer layer = mDeletedLayers.get(index);
            page.removeLayer(layer);
        }
        for (FileElement element : mFileElements) {
            FileManager.deleteFileElement(element, true);
        }
        super.redo();
    }

    public void undo() {
        // Keys are reinserted in ascending order so that each layer lands at its original
        // position. Example: layers removed from positions 1 and 3 come back as 1 first and then
        // 3, because position 3 only exists again once position 1 is filled.
        for (Integer index : new TreeSet<Integer>(mDeletedLayers.keySet())) {
            Layer layer = mDeletedLayers.get(index);
            page.addLayer(index, layer);
        }
        for (FileElement element : mFileElements) {
            FileManager.deleteFileElement(element, false);
        }
        super.undo();
    }
}
