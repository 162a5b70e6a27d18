/*
 * Click listener bound to one style row: it records the row as selected, refreshes the list so the
 * radio buttons rebind, then tells the activity to change to that style.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

import android.view.View;

final class StyleSelectListener implements View.OnClickListener {

    final TemplateStyleAdapter adapter;

    private final int position;

    StyleSelectListener(TemplateStyleAdapter templateStyleAdapter, int pos) {
        adapter = templateStyleAdapter;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
        TemplateActivity.changeStyle(adapter.activity, position);
    }

}
