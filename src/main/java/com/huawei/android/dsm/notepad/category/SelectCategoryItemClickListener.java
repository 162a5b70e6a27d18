/*
 * A tap finalises the choice: the row's category id is stored on the activity, the row is checked
 * in the adapter, and the activity finishes with its result.
 */
package com.huawei.android.dsm.notepad.category;

import android.view.View;
import android.widget.AdapterView;

final class SelectCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCategoryActivity owner;

    SelectCategoryItemClickListener(SelectCategoryActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.folderId = owner.categoryAdapter.getCategoryId(position);
        owner.categoryAdapter.selectItem(position);
        owner.finishWithResult();
    }
}
