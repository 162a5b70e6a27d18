/*
 * Handles taps in the new-category screen's list: stores the tapped position on the activity and
 * passes it to the activity's adapter through setSelected.
 */
package com.huawei.android.dsm.notepad.category;

import android.view.View;
import android.widget.AdapterView;

final class NewCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final NewCategoryActivity owner;

    NewCategoryItemClickListener(NewCategoryActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.selectedPosition = position;
        owner.categoryAdapter.setSelected(position);
    }
}
