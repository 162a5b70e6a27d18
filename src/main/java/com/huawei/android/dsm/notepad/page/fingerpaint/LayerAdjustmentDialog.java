/*
 * Shows layer thumbnails in a grid dialog. There the user selects layers, reorders them, then
 * confirms, merges or deletes. The constructor copies the starting order into mLayerBitmapsBak,
 * while the move buttons reorder the caller's own list mGridViewData. Each result sent to
 * OnAdjustLayers is a list of indexes into the starting order, found with indexOf. Selection is
 * held as grid positions that the item click listener toggles and getView reads to paint the
 * highlight. Move buttons need exactly one selection and clear it. Merge needs two or more and
 * delete one or more, and both close the dialog.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.CustomDialogBuilder;
import com.huawei.android.dsm.notepad.util.Util;

import java.util.ArrayList;

public class LayerAdjustmentDialog implements View.OnClickListener {
    /**
     * Assigned by show(). The merge and delete actions dismiss it.
     */
    Dialog mDialog;
    private Context mContext;
    private View mCustomView;
    /**
     * This is the caller's list itself, so moves change it at once, also when the dialog is then
     * cancelled.
     */
    private ArrayList<Bitmap> mGridViewData;
    /**
     * A snapshot of the starting order. Its index for a bitmap is what the callback receives.
     */
    private ArrayList<Bitmap> mLayerBitmapsBak;
    private OnAdjustLayers mCallback;
    private static final int SELECTED_ITEM_BG = 0xcccccccc;
    private LayerGridAdapter mGridAdapter;
    /**
     * Grid positions in click order, not starting indexes. Merge and delete report in this same
     * order.
     */
    private ArrayList<Integer> mSelectedlayerIndexs = new ArrayList<Integer>();

    public final static int SORT_LAYERS = 1;
    public final static int MERGE_LAYERS = 2;
    public final static int DELETE_LAYERS = 3;

    public LayerAdjustmentDialog(Context context, ArrayList<Bitmap> layerBitmaps, OnAdjustLayers callback) {
        mContext = context;
        mLayerBitmapsBak = new ArrayList<Bitmap>(layerBitmaps);
        mGridViewData = layerBitmaps;
        mCallback = callback;
        init();
    }

    /**
     * Inflates the view once. The grid and the six buttons are wired here, and show() reuses this
     * view.
     */
    private void init() {
        mCustomView = LayoutInflater.from(mContext).inflate(R.layout.layer_adjustment, null);
        GridView layerGridView = (GridView) mCustomView.findViewById(R.id.layer_grid);
        layerGridView.setOnItemClickListener(mGridClickListener);
        mGridAdapter = new LayerGridAdapter();
        layerGridView.setAdapter(mGridAdapter);

        mCustomView.findViewById(R.id.move_to_top).setOnClickListener(this);
        mCustomView.findViewById(R.id.move_to_bottom).setOnClickListener(this);
        mCustomView.findViewById(R.id.move_up).setOnClickListener(this);
        mCustomView.findViewById(R.id.move_down).setOnClickListener(this);
        mCustomView.findViewById(R.id.merge_layers).setOnClickListener(this);
        mCustomView.findViewById(R.id.delete_layers).setOnClickListener(this);
    }

    public void show() {
        mDialog = new CustomDialogBuilder(mContext).setTitle(R.string.layer_adjustment_dialog_title)
                .setPositiveButton(R.string.confirm, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Entry i is the starting index of the bitmap now at position i. For
                        // example, a start of [A,B,C] shown as [B,C,A] gives [1,2,0]. If one
                        // bitmap object is listed twice, indexOf maps both to its first index.
                        ArrayList<Integer> sortedLayerIndexs = new ArrayList<Integer>();
                        int layerCount = mGridViewData.size();
                        for (int i = 0; i < layerCount; i++) {
                            sortedLayerIndexs
                                    .add(Integer.valueOf(mLayerBitmapsBak.indexOf(mGridViewData.get(i))));
                        }
                        mCallback.adjustLayers(sortedLayerIndexs, SORT_LAYERS);
                    }
                }).setNegativeButton(R.string.cancel, null).setView(mCustomView).show();
    }

    private AdapterView.OnItemClickListener mGridClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Util.log("Grid view item clicked position: " + position);

            // Integer.valueOf makes remove drop the value rather than the element at that index.
            if (mSelectedlayerIndexs.contains(position)) {
                // Only the clicked view is repainted here. getView restores the highlight from the
                // list when views are rebound.
                view.setBackgroundDrawable(null);
                mSelectedlayerIndexs.remove(Integer.valueOf(position));
            } else {
                view.setBackgroundColor(SELECTED_ITEM_BG);
                mSelectedlayerIndexs.add(Integer.valueOf(position));
            }
        }
    };

    class LayerGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mGridViewData.size();
        }

        @Override
        public Object getItem(int position) {
            return mGridViewData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;

            // Converts 82x108 dp to pixels with rounding. At a density of 1.5 that is 123x162 px.
            // The padding of 8 is in raw pixels.
            final float scale = mContext.getResources().getDisplayMetrics().density;
            final int imageWidth = 82, imageHeight = 108;

            if (convertView == null) {
                imageView = new ImageView(mContext);
                int pxWidth = (int) (imageWidth * scale + 0.5f);
                int pxheight = (int) (imageHeight * scale + 0.5f);
                imageView.setLayoutParams(new AbsListView.LayoutParams(pxWidth, pxheight));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(8, 8, 8, 8);
            } else {
                imageView = (ImageView) convertView;
            }

            imageView.setImageBitmap(mGridViewData.get(position));

            // Both branches set the background, so a recycled view never keeps another position's
            // highlight.
            if (mSelectedlayerIndexs.contains(Integer.valueOf(position))) {
                imageView.setBackgroundColor(SELECTED_ITEM_BG);
            } else {
                imageView.setBackgroundDrawable(null);
            }
            return imageView;
        }
    }

    @Override
    public void onClick(View v) {
        final int selectedLayerNum = mSelectedlayerIndexs.size();
        // Checked before the switch, so every button needs at least one selected layer.
        if (selectedLayerNum == 0) {
            Toast.makeText(mContext, "Please select at least 1 layer first.", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.move_to_top:
                if (1 != selectedLayerNum) {
                    Toast.makeText(mContext, "Only one layer supported.", Toast.LENGTH_SHORT).show();
                    return;
                }
                Integer selectedIndex = mSelectedlayerIndexs.get(0);
                // The last grid item is the top layer. For example, with four layers index 3 is
                // already on top.
                if (selectedIndex.intValue() == mGridViewData.size() - 1) {
                    Toast.makeText(mContext, "The layer is already on top.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Removing and then appending puts the layer last. For example, [A,B,C,D] with
                // index 1 becomes [A,C,D,B].
                Bitmap removed = mGridViewData.remove(selectedIndex.intValue());
                mGridViewData.add(removed);

                // The positions shift after a move, so the old selection would point at other
                // layers.
                mSelectedlayerIndexs.clear();
                mGridAdapter.notifyDataSetChanged();
                break;

            case R.id.move_to_bottom:
                if (1 != selectedLayerNum) {
                    Toast.makeText(mContext, "Only one layer supported.", Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedIndex = mSelectedlayerIndexs.get(0);
                if (selectedIndex.intValue() == 0) {
                    Toast.makeText(mContext, "The layer is already on bottom.", Toast.LENGTH_SHORT).show();
                    return;
                }
                removed = mGridViewData.remove(selectedIndex.intValue());
                // Inserting at 0 makes the layer the bottom one. For example, [A,B,C] with index 2
                // becomes [C,A,B].
                mGridViewData.add(0, removed);
                mSelectedlayerIndexs.clear();
                mGridAdapter.notifyDataSetChanged();
                break;

            case R.id.move_up:
                if (1 != selectedLayerNum) {
                    Toast.makeText(mContext, "Only one layer supported.", Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedIndex = mSelectedlayerIndexs.get(0);
                if (mGridViewData.size() - 1 == selectedIndex.intValue()) {
                    Toast.makeText(mContext, "The layer is already on top.", Toast.LENGTH_SHORT).show();
                    return;
                }
                removed = mGridViewData.remove(selectedIndex.intValue());
                // After the removal, inserting at i+1 swaps the layer with the one above it. For
                // example, [A,B,C] with index 0 becomes [B,A,C].
                mGridViewData.add(selectedIndex.intValue() + 1, removed);
                mSelectedlayerIndexs.clear();
                mGridAdapter.notifyDataSetChanged();
                break;

            case R.id.move_down:
                if (1 != selectedLayerNum) {
                    Toast.makeText(mContext, "Only one layer supported.", Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedIndex = mSelectedlayerIndexs.get(0);
                if (selectedIndex.intValue() == 0) {
                    Toast.makeText(mContext, "The layer is already on bottom.", Toast.LENGTH_SHORT).show();
                    return;
                }
                removed = mGridViewData.remove(selectedIndex.intValue());
                // For example, [A,B,C] with index 2 becomes [A,C,B].
                mGridViewData.add(selectedIndex.intValue() - 1, removed);
                mSelectedlayerIndexs.clear();
                mGridAdapter.notifyDataSetChanged();
                break;

            case R.id.merge_layers:
                if (selectedLayerNum < 2) {
                    Toast.makeText(mContext, "Please select at least 2 layers.", Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<Integer> mergedLayerIndexs = new ArrayList<Integer>();
                // Maps each selected grid position back to its starting index, so the caller's
                // reorderings in this dialog don't affect the indexes.
                for (int i = 0; i < selectedLayerNum; i++) {
                    mergedLayerIndexs.add(Integer.valueOf(
                            mLayerBitmapsBak.indexOf(mGridViewData.get(mSelectedlayerIndexs.get(i).intValue()))));
                }
                mCallback.adjustLayers(mergedLayerIndexs, MERGE_LAYERS);
                // Closing here sends no SORT_LAYERS report, even if layers were moved earlier in
                // this dialog.
                mDialog.dismiss();
                break;

            case R.id.delete_layers:
                // A single layer is enough here, since the empty check has already run.
                mergedLayerIndexs = new ArrayList<Integer>();
                for (int i = 0; i < selectedLayerNum; i++) {
                    mergedLayerIndexs.add(Integer.valueOf(
                            mLayerBitmapsBak.indexOf(mGridViewData.get(mSelectedlayerIndexs.get(i).intValue()))));
                }
                mCallback.adjustLayers(mergedLayerIndexs, DELETE_LAYERS);
                mDialog.dismiss();
                break;
        }

    }

    public interface OnAdjustLayers {
        /**
         * indexs are positions in the order the dialog started with. type is SORT_LAYERS,
         * MERGE_LAYERS or DELETE_LAYERS.
         */
        void adjustLayers(ArrayList<Integer> indexs, int type);
    }
}
