/*
 * Reports the new layer order with action 1. Each entry is the layer's index in the original
 * snapshot, so [A,B,C] reordered to [C,A,B] gives [2,0,1].
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

import java.util.ArrayList;

final class ConfirmClickListener implements View.OnClickListener {
    final LayerAdjustDialog owner;

    ConfirmClickListener(LayerAdjustDialog layerAdjustDialog) {
        this.owner = layerAdjustDialog;
    }

    public void onClick(View v) {
        ArrayList<Integer> confirmList = new ArrayList();
        int size = this.owner.layers.size();
        for (int i = 0; i < size; i++) {
            confirmList.add(Integer.valueOf(this.owner.layerCopy.indexOf(this.owner.layers.get(i))));
        }
        // The hidden empty top layer goes last, at its snapshot index.
        if (this.owner.lastLayerEmpty) {
            confirmList.add(Integer.valueOf(this.owner.layers.size()));
        }
        this.owner.listener.onLayerAction(confirmList, 1);
    }
}
