/*
 * Undoable merge of several layers into one target layer on the page. The constructor sorts the
 * merged layers' positions and gathers their elements in that order. Redo removes those layers and
 * puts all gathered elements at the front of the target; undo restores the layers and strips those
 * elements from the target.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

import com.huawei.android.dsm.notepad.element.IElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;
import com.huawei.android.dsm.notepad.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class PageMergeLayersCommand extends PageCommand {

    private HashMap<Integer, Layer> mMergedLayers;
    private Layer mMergeToLayer;
    private ArrayList<IElement> mOtherElements;
    /**
     * Positions of the merged layers, in ascending order.
     */
    private ArrayList<Integer> mIndexList;

    public PageMergeLayersCommand(Page page, HashMap<Integer, Layer> mergedLayers,
            Layer mergeToLayer) {
        super(page);
        mMergedLayers = mergedLayers;
        mMergeToLayer = mergeToLayer;
        mOtherElements = new ArrayList<IElement>();

        mIndexList = new ArrayList<Integer>(mMergedLayers.keySet());
        Collections.sort(mIndexList);

        for (int i = 0; i < mIndexList.size(); i++) {
            Layer layer = mMergedLayers.get(mIndexList.get(i));
            mOtherElements.addAll(layer.getElements());
        }
    }

    public void redo() {
        for (Integer index : mIndexList) {
            Layer layer = mMergedLayers.get(index);
            page.removeLayer(layer);
        }

        // Inserting at 0 from the last element back keeps the gathered order at the front.
        // Example: gathered [a, b, c] go in as c, then b, then a, giving [a, b, c] ahead of the
        // target's own elements.
        for (int i = mOtherElements.size() - 1; i >= 0; i--) {
            mMergeToLayer.addElement(0, mOtherElements.get(i));
        }

        mMergeToLayer.invalidate();
        super.redo();
    }

    public void undo() {
        // Ascending order fills lower positions first, so each layer returns to the index it had
        // before the merge.
        for (Integer index : mIndexList) {
            Layer layer = mMergedLayers.get(index);
            Util.log("mergerd layer index: " + index);
            page.addLayer(index, layer);
        }
        mMergeToLayer.removeElements(mOtherElements);
        mMergeToLayer.invalidate();
        super.undo();
    }
}
