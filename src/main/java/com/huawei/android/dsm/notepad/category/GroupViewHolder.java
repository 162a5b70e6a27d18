/*
 * Caches one expandable-list group row's name, icon and count views.
 */
package com.huawei.android.dsm.notepad.category;

import android.widget.ImageView;
import android.widget.TextView;

final class GroupViewHolder {
    TextView nameView;
    ImageView iconView;
    TextView numView;
}
