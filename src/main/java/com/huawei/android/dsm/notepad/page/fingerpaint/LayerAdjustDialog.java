/*
 * Shows the layer bitmaps in a grid with buttons that reorder, merge or delete the selected
 * layers, and reports the results to a ModeListener. The caller's list is edited in place while
 * layerCopy keeps the original order, so every report is made of indexes into that snapshot. Moves
 * change the list and refresh the grid without closing the dialog. Merge and delete report codes 2
 * and 3 and dismiss, and the confirm button reports the full new order as code 1.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.util.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

public final class LayerAdjustDialog implements View.OnClickListener {
    private Dialog dialog;
    private LayerGridAdapter adapter;
    Context context;
    /**
     * True when the last of oldLayers has no items; in that case the last grid entry was removed.
     */
    boolean lastLayerEmpty;
    /**
     * Snapshot of the incoming order, taken before any removal; reported indexes refer to it.
     */
    List layerCopy;
    /**
     * The caller's own list of layer bitmaps, reordered in place.
     */
    List layers;
    ModeListener listener;
    /**
     * Grid positions the user tapped, in tap order.
     */
    List selectedLayers = new ArrayList();
    private AdapterView.OnItemClickListener itemClickListener = new LayerItemClickListener(this);
    private View view;

    /**
     * oldLayers may be null or empty, which leaves lastLayerEmpty false. The view is inflated
     * before layoutAdjustBar runs, because that method looks up views inside it.
     */
    public LayerAdjustDialog(Context context, List layers, ModeListener listener, List oldLayers) {
        this.context = context;
        this.layerCopy = new ArrayList(layers);
        this.layers = layers;
        this.listener = listener;
        if (oldLayers != null && !oldLayers.isEmpty()) {
            this.lastLayerEmpty = ((Layer) oldLayers.get(oldLayers.size() - 1)).getItems().isEmpty();
        }
        // an empty top layer is hidden from the grid and appended again on confirm
        if (this.lastLayerEmpty && this.layers != null && !this.layers.isEmpty()) {
            this.layers.remove(this.layers.size() - 1);
        }
        this.view = LayoutInflater.from(this.context).inflate(R.layout.layer_adjustment, null);
        layoutAdjustBar();
        GridView gridView = (GridView) this.view.findViewById(R.id.layer_grid);
        gridView.setOnItemClickListener(this.itemClickListener);
        this.adapter = new LayerGridAdapter(this);
        gridView.setAdapter(this.adapter);
        this.view.findViewById(R.id.move_to_top).setOnClickListener(this);
        this.view.findViewById(R.id.move_to_bottom).setOnClickListener(this);
        this.view.findViewById(R.id.move_up).setOnClickListener(this);
        this.view.findViewById(R.id.move_down).setOnClickListener(this);
        this.view.findViewById(R.id.merge_layers).setOnClickListener(this);
        this.view.findViewById(R.id.delete_layers).setOnClickListener(this);
    }

    /**
     * In portrait, when the locale's country is neither CN nor TW, wraps the button bar in a
     * horizontal scroll view added at the end of its LinearLayout parent, with weight 1 and 10 px
     * top and bottom margins. In every other case an already wrapped bar is moved back to the end
     * of the root view. A second wrap call does nothing, because the bar's parent is then the
     * scroll view.
     */
    public void layoutAdjustBar() {
        boolean shouldHorizontal = false;
        Configuration config = this.context.getResources().getConfiguration();
        LinearLayout adjustbar = (LinearLayout) this.view.findViewById(R.id.layer_adjust_bar);
        ViewGroup parent = (ViewGroup) adjustbar.getParent();
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            String countyName = config.locale.getCountry();
            if (!(countyName.equals("CN") || countyName.equals("TW"))) {
                shouldHorizontal = true;
            }
            if (shouldHorizontal) {
                if (parent instanceof LinearLayout) {
                    parent.removeView(adjustbar);
                    HorizontalScrollView scrollView = new HorizontalScrollView(this.context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                    params.setMargins(0, 10, 0, 10);
                    scrollView.setScrollbarFadingEnabled(true);
                    scrollView.setLayoutParams(params);
                    scrollView.addView(adjustbar);
                    parent.addView(scrollView);
                    return;
                }
                return;
            }
        }
        // Unwrapping relies on the scroll view being a direct child of the root view.
        if (parent instanceof HorizontalScrollView) {
            parent.removeView(adjustbar);
            ((ViewGroup) this.view).removeView(parent);
            ((ViewGroup) this.view).addView(adjustbar);
        }
    }

    /**
     * Builds a new dialog on each call; the negative button only closes it.
     */
    public void showDialog() {
        this.dialog = new DialogBuilder(this.context).setTitle(R.string.layer_adjustment_dialog_title).setPositiveButton(R.string.confirm, new ConfirmClickListener(this)).setNegativeButton(R.string.cancel, null).setCustomView(this.view).show();
    }

    /**
     * Does nothing if showDialog never ran.
     */
    public void dismissDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    /**
     * False when showDialog never ran.
     */
    public boolean isDialogShowing() {
        if (this.dialog != null) {
            return this.dialog.isShowing();
        }
        return false;
    }

    /**
     * Every button needs a selection. Merge needs at least two layers and each move needs exactly
     * one; otherwise a toast explains why.
     */
    public void onClick(View v) {
        int size = this.selectedLayers.size();
        if (size == 0) {
            Toast.makeText(this.context, R.string.sel_at_least_1_layer, Toast.LENGTH_SHORT).show();
        } else if (v != null) {
            Integer index;
            switch (v.getId()) {
                case R.id.merge_layers:
                    if (size < 2) {
                        Toast.makeText(this.context, R.string.sel_at_least_2_layers, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Selected grid positions become snapshot indexes, in tap order, before the
                    // report.
                    ArrayList<Integer> mergeList = new ArrayList();
                    for (int i = 0; i < size; i++) {
                        mergeList.add(Integer.valueOf(this.layerCopy.indexOf(this.layers.get(((Integer) this.selectedLayers.get(i)).intValue()))));
                    }
                    this.listener.onLayerAction(mergeList, 2);
                    // Relies on showDialog having run, since dialog is dereferenced here.
                    this.dialog.dismiss();
                    return;
                case R.id.delete_layers:
                    ArrayList<Integer> deleteList = new ArrayList();
                    for (int i = 0; i < size; i++) {
                        deleteList.add(Integer.valueOf(this.layerCopy.indexOf(this.layers.get(((Integer) this.selectedLayers.get(i)).intValue()))));
                    }
                    this.listener.onLayerAction(deleteList, 3);
                    this.dialog.dismiss();
                    return;
                case R.id.move_to_top:
                    if (1 != size) {
                        Toast.makeText(this.context, R.string.only_one_layer_sopported, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    index = (Integer) this.selectedLayers.get(0);
                    if (index.intValue() == this.layers.size() - 1) {
                        Toast.makeText(this.context, R.string.layer_already_on_top, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Remove then add: appending puts the layer last, which this code treats
                        // as the top.
                        this.layers.add((Bitmap) this.layers.remove(index.intValue()));
                        // The stored positions no longer match the moved layers, so the selection
                        // is dropped and the grid redrawn.
                        this.selectedLayers.clear();
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                case R.id.move_to_bottom:
                    if (1 != size) {
                        Toast.makeText(this.context, R.string.only_one_layer_sopported, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    index = (Integer) this.selectedLayers.get(0);
                    if (index.intValue() == 0) {
                        Toast.makeText(this.context, R.string.layer_already_on_bottom, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        this.layers.add(0, (Bitmap) this.layers.remove(index.intValue()));
                        this.selectedLayers.clear();
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                case R.id.move_up:
                    if (1 != size) {
                        Toast.makeText(this.context, R.string.only_one_layer_sopported, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    index = (Integer) this.selectedLayers.get(0);
                    if (this.layers.size() - 1 == index.intValue()) {
                        Toast.makeText(this.context, R.string.layer_already_on_top, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Adding at index + 1 after the removal swaps the layer with the one above
                        // it; [A,B,C] with B moved up becomes [A,C,B].
                        this.layers.add(index.intValue() + 1, (Bitmap) this.layers.remove(index.intValue()));
                        this.selectedLayers.clear();
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                case R.id.move_down:
                    if (1 != size) {
                        Toast.makeText(this.context, R.string.only_one_layer_sopported, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    index = (Integer) this.selectedLayers.get(0);
                    if (index.intValue() == 0) {
                        Toast.makeText(this.context, R.string.layer_already_on_bottom, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Adding at index - 1 swaps the layer with the one below it; [A,B,C] with
                        // B moved down becomes [B,A,C].
                        this.layers.add(index.intValue() - 1, (Bitmap) this.layers.remove(index.intValue()));
                        this.selectedLayers.clear();
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                default:
                    return;
            }
        }
    }
}
