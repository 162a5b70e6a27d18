/*
 * Adapter over the dialog's live layer list, so reorders appear after notifyDataSetChanged. A tile
 * is highlighted when selectedLayers contains the layer's index in the layerCopy snapshot.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.huawei.android.dsm.notepad.R;

final class LayerGridAdapter extends BaseAdapter {
    final LayerAdjustDialog owner;

    LayerGridAdapter(LayerAdjustDialog layerAdjustDialog) {
        this.owner = layerAdjustDialog;
    }

    public int getCount() {
        return this.owner.layers.size();
    }

    public Object getItem(int position) {
        return this.owner.layers.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image;
        if (convertView == null) {
            image = new ImageView(this.owner.context);
            float density = this.owner.context.getResources().getDisplayMetrics().density;
            // 82x108 dp rounded to pixels; at density 2 that gives 164x216.
            image.setLayoutParams(new AbsListView.LayoutParams((int) ((82.0f * density) + 0.5f), (int) ((108.0f * density) + 0.5f)));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(8, 8, 8, 8);
        } else {
            image = (ImageView) convertView;
        }
        // Also set when a tile is reused, so a recycled tile shows the right bitmap and highlight.
        image.setImageBitmap((Bitmap) this.owner.layers.get(position));
        if (this.owner.selectedLayers.contains(Integer.valueOf(this.owner.layerCopy.indexOf(this.owner.layers.get(position))))) {
            image.setBackgroundResource(R.drawable.layer_select);
        } else {
            image.setBackgroundDrawable(null);
        }
        return image;
    }
}
