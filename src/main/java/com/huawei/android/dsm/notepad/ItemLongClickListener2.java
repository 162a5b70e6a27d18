package com.huawei.android.dsm.notepad;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener2 implements AdapterView.OnItemLongClickListener {
	final NotepadActivity activity;

	ItemLongClickListener2(final NotepadActivity activity) {
		this.activity = activity;
	}

	@Override
        public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            return NotepadActivity.showCategoryMenu(activity, id);
        }
}
