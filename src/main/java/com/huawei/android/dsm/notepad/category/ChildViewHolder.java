/*
 * Caches one expandable-list child row's name, icon and count views.
 */
package com.huawei.android.dsm.notepad.category;

import android.widget.ImageView;
import android.widget.TextView;

final class ChildViewHolder {
    TextView nameView;
    ImageView iconView;
    TextView numView;
}
