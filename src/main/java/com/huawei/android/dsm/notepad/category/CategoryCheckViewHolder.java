/*
 * Caches one category row's title, check and icon views for reuse.
 */
package com.huawei.android.dsm.notepad.category;

import android.widget.ImageView;
import android.widget.TextView;

final class CategoryCheckViewHolder {
    TextView titleView;
    ImageView checkView;
    ImageView iconView;
}
