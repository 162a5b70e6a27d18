/*
 * Records the tapped position on the owning activity and makes that row the adapter's single
 * checked row, so the stored index and the drawn radio icon match.
 */
package com.huawei.android.dsm.notepad.category;

import android.view.View;
import android.widget.AdapterView;

final class ModifyCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final ModifyCategoryActivity owner;

    ModifyCategoryItemClickListener(ModifyCategoryActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.selectedPosition = position;
        owner.categoryAdapter.selectItem(position);
    }
}
