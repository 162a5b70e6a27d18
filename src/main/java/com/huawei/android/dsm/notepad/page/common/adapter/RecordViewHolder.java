/*
 * Caches one record_list_item row's child views, so RecordAdapter looks them up only once per
 * inflated row.
 */
package com.huawei.android.dsm.notepad.page.common.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class RecordViewHolder {
    ImageView icon;
    TextView name;
    TextView time;
    TextView length;
    LinearLayout layout;
    
    RecordViewHolder() {
    }
}
