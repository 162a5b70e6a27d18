/*
 * Undoable addition of several layers to a page at once. Redo appends each layer in list order
 * using addLayer without a position; undo removes each one by reference, so order does not matter
 * there.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;

import java.util.ArrayList;

public class PageAddLayersCommand extends PageCommand {
    private ArrayList<Layer> mAddedLayers;

    public PageAddLayersCommand(Page page, ArrayList<Layer> addedLayers) {
        super(page);
        mAddedLayers = addedLayers;
    }

    public void redo() {
        for (Layer layer : mAddedLayers) {
            page.addLayer(layer);
        }
        super.redo();
    }

    public void undo() {
        for (Layer layer : mAddedLayers) {
            page.removeLayer(layer);
        }
        super.undo();
    }
}
