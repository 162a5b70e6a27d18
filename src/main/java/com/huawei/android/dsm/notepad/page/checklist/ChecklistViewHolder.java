/*
 * Caches the icon and text views of one inflated checklist row; it is stored as the row's tag for
 * reuse.
 */
package com.huawei.android.dsm.notepad.page.checklist;

import android.widget.ImageView;
import android.widget.TextView;

final class ChecklistViewHolder {
    ImageView checkIcon;
    TextView textView;
    final ChecklistAdapter adapter;

    ChecklistViewHolder(ChecklistAdapter adapter) {
        this.adapter = adapter;
    }
}
