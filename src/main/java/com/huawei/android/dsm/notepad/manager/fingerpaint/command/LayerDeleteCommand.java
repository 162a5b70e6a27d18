/*
 * Undoable removal of a layer from a page; undo puts the layer back at the position it held.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;

public class LayerDeleteCommand extends LayerCommand {

    private Page mPage;
    private int mLayerIndex;

    public LayerDeleteCommand(Page page, Layer layer, int elementIndex) {
        super(layer);
        mPage = page;
        // elementIndex is the layer's position on the page before deletion, as supplied by the
        // caller; redo removes by reference and does not use it.
        mLayerIndex = elementIndex;
    }

    public void redo() {
        mPage.removeLayer(layer);
        super.redo();
    }

    public void undo() {
        mPage.addLayer(mLayerIndex, layer);
        super.undo();
    }
}
