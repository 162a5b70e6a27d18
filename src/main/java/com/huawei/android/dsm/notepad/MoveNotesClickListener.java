/*
 * Click handler that deletes a folder group but keeps its notes. It records the family's books as
 * deleted and moves every note in the folder tree to the default notebook, marking each as dirty
 * for sync. It then deletes the folder rows, syncs deleted books, starts a sync and reloads the
 * activity's adapters and category list.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.view.View;

import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.util.List;

final class MoveNotesClickListener implements View.OnClickListener {
	final NotepadActivity activity;

	MoveNotesClickListener(final NotepadActivity activity,
			final long groupId) {
		this.activity = activity;
		this.groupId = groupId;
	}

	private final long groupId;

	@Override
        public final void onClick(View v) {
            // Read here, before deleteByIdOrParent removes the family rows.
            List<ContentValues> deletedBooks = NotebookDao
                    .listGuidAndUsnForFamily(activity.getContentResolver(),
                            groupId);
            activity.addDeletedBooks(deletedBooks);
            List<ContentValues> notes = BookDbHelper.queryBooksInFolderTree(
                    activity.getContentResolver(), groupId);
            // Looked up once and reused for every moved note.
            int defaultNotebookId = NotebookDao
                    .getDefaultNotebookRowId(activity.getContentResolver());
            for (int i = 0;i < notes.size(); i++) {
                ContentValues note = notes.get(i);
                // getAsInteger returns an Integer, so unboxing throws if a row has no _id.
                int id = note.getAsInteger("_id");
                BookDbHelper.setBookFolder(defaultNotebookId, id,
                        activity.getContentResolver());
                ContentValues syncUpdateValues = new ContentValues();
                syncUpdateValues.put("dirty", 1);
                // Setting dirty to 1 on the sync record with this ref id and type 1 marks the
                // moved note as changed, so the next sync picks up its new folder.
                SyncInfoDao.updateByRefIdAndType(id, 1,
                        syncUpdateValues,
                        activity.getContentResolver());
            }
            // Deleted only after every note has been moved out, so no note is left pointing at a
            // removed folder.
            NotebookDao.deleteByIdOrParent(groupId,
                    activity.getContentResolver());
            NotepadUtils.syncDeletedBooks();
            // If the deleted group is the folder currently chosen, currentFolderId falls back to
            // -4.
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
