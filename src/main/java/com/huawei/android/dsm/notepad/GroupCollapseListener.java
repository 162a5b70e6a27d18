package com.huawei.android.dsm.notepad;

import android.widget.ExpandableListView;

/**
 * Forwards the collapse of a category group to NotepadActivity.selectCategoryGroup, passing the
 * position of the collapsed group.
 */
final class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
	final NotepadActivity activity;

	GroupCollapseListener(final NotepadActivity activity) {
		this.activity = activity;
	}

	@Override
        public void onGroupCollapse(int groupPosition) {
            NotepadActivity.selectCategoryGroup(activity, groupPosition);
        }
}
