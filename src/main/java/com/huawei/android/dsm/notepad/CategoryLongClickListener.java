/*
 * Forwards a long press on a category list item to the activity's category menu with the item's
 * row id; the returned flag tells the list whether the press was consumed.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;
import android.widget.AdapterView;

final class CategoryLongClickListener implements AdapterView.OnItemLongClickListener {
	final NotepadActivity activity;

	CategoryLongClickListener(final NotepadActivity activity) {
		this.activity = activity;
	}

	@Override
        public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            return NotepadActivity.showCategoryMenu(activity, id);
        }
}
