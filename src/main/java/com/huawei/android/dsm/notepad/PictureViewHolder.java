/*
 * Caches a grid cell's check button, image view and root layout, so a recycled row is rebound
 * without looking its children up again.
 */
package com.huawei.android.dsm.notepad;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class PictureViewHolder {
    Button checkButton;
    ImageView imageView;
    RelativeLayout wholeView;
    final PictruesListActivity activity;

    PictureViewHolder(PictruesListActivity activity) {
        super();
        this.activity = activity;
    }
}
