/*
 * Supplies a grid of nine fixed colour icons and recycles ImageViews between cells. The position
 * doubles as the item id, so callers index the colour choice by position.
 */
package com.huawei.android.dsm.notepad.page.checklist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.huawei.android.dsm.notepad.R;

public final class ColorIconAdapter extends BaseAdapter {
    private Context context;
    /**
     * Order defines the position of each colour, so reordering changes which colour a given
     * position selects.
     */
    private Integer[] iconIds = {
            R.drawable.icon_color_11, R.drawable.icon_color_12, R.drawable.icon_color_13,
            R.drawable.icon_color_14, R.drawable.icon_color_15, R.drawable.icon_color_16,
            R.drawable.icon_color_17, R.drawable.icon_color_18, R.drawable.icon_color_19};

    public ColorIconAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.iconIds.length;
    }

    @Override
    public final Object getItem(int position) {
        // Always returns null, so callers must rely on the position or the id.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(this.context);
            // Converts 85 dp to pixels; for example, a density of 2.0 gives a 170-pixel square
            // cell. The 8-pixel padding below is not scaled.
            int gviewSize = (int) (this.context.getResources().getDisplayMetrics().density * 85.0f);
            imageView.setLayoutParams(new AbsListView.LayoutParams(gviewSize, gviewSize));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(8, 8, 8, 8);
        } else {
            imageView = (ImageView) convertView;
        }
        imageView.setImageResource(this.iconIds[position].intValue());
        return imageView;
    }
}
