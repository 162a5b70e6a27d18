/*
 * View holder for a style row that caches its icon, radio button and label, so that getView skips
 * repeated findViewById lookups.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

final class StyleViewHolder {
    final TemplateStyleAdapter adapter;

    ImageView iconView;
    RadioButton checkView;
    TextView nameView;

    StyleViewHolder(TemplateStyleAdapter templateStyleAdapter) {
        adapter = templateStyleAdapter;
    }

}
