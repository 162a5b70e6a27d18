package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.ThumbnailCache;

/**
 * Backed by the activity's own selectedPaths list, not PicSelectionManager.selectedPaths.
 */
final class SelectedImageAdapter extends BaseAdapter {
    final PicMultiSelectActivity activity;
    final ThumbnailCache thumbLoader;

    SelectedImageAdapter(PicMultiSelectActivity paramPicMultiSelectActivity) {
        this.activity = paramPicMultiSelectActivity;
        // Reads activity.handler now, so the handler must exist before this adapter is built.
        this.thumbLoader = new ThumbnailCache(paramPicMultiSelectActivity.getApplicationContext(), paramPicMultiSelectActivity.handler, paramPicMultiSelectActivity.selectedPaths, paramPicMultiSelectActivity.selectedIds);
    }

    @Override
    public final int getCount() {
        return this.activity.selectedPaths.size();
    }

    @Override
    public final Object getItem(int paramInt) {
        return this.activity.selectedPaths.get(paramInt);
    }

    @Override
    public final long getItemId(int paramInt) {
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ImageView localImageView;
        if (paramView == null) {
            // New cells are square, height_of_picture on both sides, center-cropped; recycled
            // cells keep those params.
            localImageView = new ImageView(this.activity);
            int i = this.activity.getResources().getDimensionPixelSize(R.dimen.height_of_picture);
            int j = this.activity.getResources().getDimensionPixelSize(R.dimen.height_of_picture);
            localImageView.setLayoutParams(new AbsListView.LayoutParams(i, j));
            localImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            localImageView = (ImageView) paramView;
        }
        // Set on every bind so a recycled cell never shows the previous path's picture.
        localImageView.setImageBitmap(this.thumbLoader.loadBitmap((String) this.activity.selectedPaths.get(paramInt)));
        return localImageView;
    }
}
