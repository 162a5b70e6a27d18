/*
 * Toggles a grid position in the dialog's selection and updates the tapped tile's highlight
 * directly, without reloading the adapter. Tap order is kept and sets the order of the merge and
 * delete lists.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.android.dsm.notepad.R;

final class LayerItemClickListener implements AdapterView.OnItemClickListener {
    final LayerAdjustDialog owner;

    LayerItemClickListener(LayerAdjustDialog layerAdjustDialog) {
        this.owner = layerAdjustDialog;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (this.owner.selectedLayers.contains(Integer.valueOf(position))) {
            view.setBackgroundDrawable(null);
            this.owner.selectedLayers.remove(Integer.valueOf(position));
            return;
        }
        view.setBackgroundResource(R.drawable.layer_select);
        this.owner.selectedLayers.add(Integer.valueOf(position));
    }
}
