package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.view.View;
import android.widget.ExpandableListView;

import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;

final class GroupChildClickListener implements ExpandableListView.OnChildClickListener {
	final NotepadActivity activity;

	GroupChildClickListener(final NotepadActivity activity) {
		this.activity = activity;
	}

	@Override
        public boolean onChildClick(ExpandableListView parent,
                View v, int groupPosition, int childPosition, long id) {
            ContentValues childItem = activity.folderAdapter.getChildValues(groupPosition, childPosition);
            String name = childItem.getAsString("name");
            activity.childFolderId = childItem.getAsLong("_id");
            ContentValues groupItem = activity.folderAdapter
                    .getGroupValues(groupPosition);
            activity.groupFolderId = groupItem.getAsLong("_id");
            if (name == null || "".equals(name.trim())) {
                activity.folderTitleView
                        .setText(R.string.allnote);
            } else {
                activity.folderTitleView.setText(name);
            }
            activity.notes.clear();
            activity.notes.addAll(BookDbHelper
					.queryBooksInFolder(
							activity
									.getContentResolver(),
							activity.childFolderId));
            new NoteSorter(activity.notes,
                    activity.sortMode).sort(0);
            activity.updateNoteList();
            activity.currentFolderId = activity.childFolderId;
            // 点击分组后，自动收起
            activity.folderPopup.dismiss();
            return false;
        }
}
