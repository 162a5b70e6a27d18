/*
 * Grid adapter of PicMultiSelectActivity over the activity's selectedPaths. Each cell is a square
 * ImageView filled through a ThumbnailCache. The constructor reads activity.handler, selectedPaths
 * and selectedIds, so these must be set before the adapter is built. The same cache is what
 * ItemClickListener checks before decoding a tapped image itself.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.ThumbnailCache;

final class SelectedImageAdapter extends BaseAdapter {
    final PicMultiSelectActivity activity;
    final ThumbnailCache thumbLoader;

    SelectedImageAdapter(PicMultiSelectActivity activity) {
        this.activity = activity;
        this.thumbLoader = new ThumbnailCache(activity.getApplicationContext(), activity.handler, activity.selectedPaths, activity.selectedIds);
    }

    @Override
    public final int getCount() {
        return this.activity.selectedPaths.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.selectedPaths.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(this.activity);
            // Width and height both come from height_of_picture, which makes the cells square;
            // CENTER_CROP fills them without distortion.
            int width = this.activity.getResources().getDimensionPixelSize(R.dimen.height_of_picture);
            int height = this.activity.getResources().getDimensionPixelSize(R.dimen.height_of_picture);
            imageView.setLayoutParams(new AbsListView.LayoutParams(width, height));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            // Recycled cells are always ImageViews, since getView only ever creates that type.
            imageView = (ImageView) convertView;
        }
        imageView.setImageBitmap(this.thumbLoader.loadBitmap((String) this.activity.selectedPaths.get(position)));
        return imageView;
    }
}
