/*
 * Undoable addition of a layer to a page: redo reinserts the layer at its original position and
 * undo removes it by reference.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;

public class LayerAddCommand extends LayerCommand {

    private Page mPage;
    private int mLayerIndex;

    public LayerAddCommand(Page page, Layer layer) {
        super(layer);
        mPage = page;
        // The layer must already be on the page when the command is built, or indexOf yields -1.
        mLayerIndex = page.getLayers().indexOf(layer);
    }

    public void redo() {
        mPage.addLayer(mLayerIndex, layer);
        super.redo();
    }

    public void undo() {
        mPage.removeLayer(layer);
        super.undo();
    }
}
