/*
 * Undoable edit that spans every element of one layer. It keeps a before and an after attribute
 * set for each element and writes one of the two lists back on redo or undo.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

import android.content.ContentValues;

import com.huawei.android.dsm.notepad.layer.Layer;

import java.util.ArrayList;

public class LayerEditCommand extends LayerCommand {

    private ArrayList<ContentValues> mOldElementAttrs;
    private ArrayList<ContentValues> mNewElementAttrs;

    public LayerEditCommand(Layer layer, ArrayList<ContentValues> oldElementAttrs) {
        super(layer);
        mOldElementAttrs = oldElementAttrs;
        mNewElementAttrs = new ArrayList<ContentValues>();
        // This takes a snapshot of each element's current attributes, so the command must be built
        // after the edit; list position i matches element i.
        for (int i = 0; i < layer.getElements().size(); i++) {
            mNewElementAttrs.add(layer.getElements().get(i).getAttributes());
        }
    }

    public void redo() {
        setLayerElemtAttrs(mNewElementAttrs);
        refreshLayer();
        super.redo();
    }

    public void undo() {
        setLayerElemtAttrs(mOldElementAttrs);
        refreshLayer();
        super.undo();
    }

    /**
     * Lists are matched to elements by position, so elementAttrs must be no longer than the
     * layer's element list or get(i) throws; a shorter list leaves the trailing elements
     * untouched.
     */
    private void setLayerElemtAttrs(ArrayList<ContentValues> elementAttrs) {
        for (int i = 0; i < elementAttrs.size(); i++) {
            layer.getElements().get(i).setAttributes(elementAttrs.get(i));
        }
    }
}
