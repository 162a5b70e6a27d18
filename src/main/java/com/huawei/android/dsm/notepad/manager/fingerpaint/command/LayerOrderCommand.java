/*
 * Undoable reordering of a page's layers: redo rearranges them by the given index list, undo by
 * its inverse, each then calling the matching PageCommand method.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;

import java.util.ArrayList;
import java.util.List;

public final class LayerOrderCommand extends PageCommand {
    private List inverseOrder;
    private List order;

    public LayerOrderCommand(Page p, List l) {
        super(p);
        this.order = l;
        this.inverseOrder = new ArrayList();
        for (int i = 0; i < this.order.size(); i++) {
            // inverseOrder[i] is the position where old layer i ended up. Example: order [2,0,1]
            // turns [A,B,C] into [C,A,B], and its inverse [1,2,0] turns that back into [A,B,C].
            this.inverseOrder.add(Integer.valueOf(this.order.indexOf(new Integer(i))));
        }
    }

    private void applyOrder(List order) {
        ArrayList layers = new ArrayList(this.page.getLayers());
        int count = layers.size();
        // A list whose size differs from the layer count leaves the page unchanged.
        if (count == order.size()) {
            this.page.clearLayers();
            for (int i = 0; i < count; i++) {
                Layer layer = (Layer) layers.get(((Integer) order.get(i)).intValue());
                this.page.addLayer(layer);
            }
        }
    }

    @Override
    public final void redo() {
        applyOrder(this.order);
        super.redo();
    }

    @Override
    public final void undo() {
        applyOrder(this.inverseOrder);
        super.undo();
    }
}
