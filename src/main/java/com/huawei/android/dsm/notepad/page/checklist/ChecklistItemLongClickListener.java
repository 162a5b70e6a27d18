/*
 * Opens the activity's long-press menu for any list row, ignoring position and id. Returning false
 * means the long click is not reported as consumed.
 */
package com.huawei.android.dsm.notepad.page.checklist;

import android.view.View;
import android.widget.AdapterView;

final class ChecklistItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ChecklistViewActivity activity;

    ChecklistItemLongClickListener(ChecklistViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.showLongClickMenu(this.activity);
        return false;
    }
}
