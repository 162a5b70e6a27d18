/*
 * Handles a tap on a child folder in the category popup. It stores the child and parent folder ids
 * and sets the title. It then reloads activity.notes from that folder, sorts them, refreshes the
 * adapters, records the folder as current and closes the popup.
 */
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
            ContentValues childItem = activity.categoryAdapter.getChildValues(groupPosition, childPosition);
            String name = childItem.getAsString("name");
            activity.childFolderId = childItem.getAsLong("_id");
            ContentValues groupItem = activity.categoryAdapter
                    .getGroupValues(groupPosition);
            activity.groupFolderId = groupItem.getAsLong("_id");
            // A null or whitespace-only name shows the all-notes string as the title instead.
            if (name == null || "".equals(name.trim())) {
                activity.titleView
                        .setText(R.string.allnote);
            } else {
                activity.titleView.setText(name);
            }
            activity.notes.clear();
            activity.notes.addAll(BookDbHelper
					.queryBooksInFolder(
							activity
									.getContentResolver(),
							activity.childFolderId));
            // Sorting is done on activity.notes before refreshAdapters, so the refreshed list
            // shows the sorted order.
            new NoteSorter(activity.notes,
                    activity.sortOrder).sort(0);
            activity.refreshAdapters();
            // Set after the list is loaded; other handlers compare it with deleted group ids.
            activity.currentFolderId = activity.childFolderId;
            // 点击分组后，自动收起
            activity.categoryPopup.dismiss();
            // Returning false reports the click as not consumed by this listener.
            return false;
        }
}
