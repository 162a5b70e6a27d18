/*
 * Click handler that deletes a folder group together with its books. It records the family's books
 * as deleted, detaches books from the folder and deletes the folder rows by id or parent. It then
 * syncs deleted books, starts a sync and reloads the activity's adapters and category list.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.view.View;

import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.util.List;

final class DeleteGroupClickListener implements View.OnClickListener {
	final NotepadActivity activity;

	DeleteGroupClickListener(final NotepadActivity activity,
			final long groupId) {
		this.activity = activity;
		this.groupId = groupId;
	}

	private final long groupId;

	@Override
        public final void onClick(View v) {
            // Guid and usn are read here, before deleteByIdOrParent removes the family rows.
            List<ContentValues> deletedBooks = NotebookDao
                    .listGuidAndUsnForFamily(activity.getContentResolver(),
                            groupId);
            activity.addDeletedBooks(deletedBooks);
            BookDbHelper.detachBooksFromFolder(activity.getContentResolver(),
                    groupId);
            NotebookDao.deleteByIdOrParent(groupId,
                    activity.getContentResolver());
            NotepadUtils.syncDeletedBooks();
            // If the deleted group is the child or parent folder currently chosen, currentFolderId
            // falls back to -4 so it no longer points at a removed folder.
            if (groupId == activity.childFolderId
                    || groupId == activity.groupFolderId) {
                activity.currentFolderId = -4L;
            }
            activity.syncNow();
            activity.refreshAdapters();
            activity.categoryAdapter.reload();
            activity.categoryAdapter.notifyDataSetChanged();
        }
}
