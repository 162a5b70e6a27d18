/*
 * Undoable reordering of a page's layers. The caller gives a list whose entry i is the current
 * position of the layer that should end up at position i; the constructor derives the inverse list
 * for undo.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;

import java.util.ArrayList;

public class PageSortLayersCommand extends PageCommand {
    private ArrayList<Integer> mDoOrder;
    private ArrayList<Integer> mUndoOrder;

    public PageSortLayersCommand(Page page, ArrayList<Integer> layerOrder) {
        super(page);
        mDoOrder = layerOrder;
        mUndoOrder = new ArrayList<Integer>();
        // In the inverse list, entry i is where old position i sits in the new order. Example: do
        // order [2, 0, 1] turns A, B, C into C, A, B, and its undo order [1, 2, 0] maps C, A, B
        // back to A, B, C.
        for (int i = 0; i < mDoOrder.size(); i++) {
            Integer index = Integer.valueOf(i);
            int undoIndex = mDoOrder.indexOf(new Integer(index));
            Integer integer = Integer.valueOf(undoIndex);
            mUndoOrder.add(integer);
        }
    }

    public void redo() {
        sortLayers(mDoOrder);
        super.redo();
    }

    public void undo() {
        sortLayers(mUndoOrder);
        super.undo();
    }

    private void sortLayers(ArrayList<Integer> newLayerOrder) {
        // The copy is taken before removeAllLayers so that layers can still be looked up by their
        // old position.
        ArrayList<Layer> oldLayers = new ArrayList<Layer>(page.getLayers());
        int oldSize = oldLayers.size();
        // If the page's layer count no longer matches the order list, the layers are left as they
        // are.
        if (oldSize != newLayerOrder.size()) {
            return;
        }
        page.removeAllLayers();
        for (int i=0; i < oldSize; i++) {
            int newIndex = newLayerOrder.get(i).intValue();
            Layer layer = oldLayers.get(newIndex);
            page.addLayer(layer);
        }
    }
}
