/*
 * Click handler for one step of a batch delete. While NotepadActivity.continueBatchDelete is set,
 * it drops the handled note from the activity's password-note queue and shows the next queued
 * note. Once that queue is empty, or when the batch is not continuing, it records a count event,
 * logs the static deleted count and triggers a sync of deleted books if any were deleted.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.view.View;

import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class BatchRemoveClickListener implements View.OnClickListener {
	final NotepadActivity activity;

	BatchRemoveClickListener(final NotepadActivity activity,
			final ContentValues values) {
		this.activity = activity;
		this.values = values;
	}

	private final ContentValues values;

	@Override
        public final void onClick(View v) {
            if (NotepadActivity.continueBatchDelete) {
                // Removes the values instance given at construction, so the next
                // showFirstPasswordNote call presents the following queued note.
                activity.passwordNotes.remove(values);
                // An empty queue ends the batch. The recorded value is selectedCount minus the
                // notes still selected: 5 selected with 2 left records 3.
                if (activity.passwordNotes.size() > 0) {
                    activity.showFirstPasswordNote();
                } else {
                    // 计数
                    NotepadUtils.recordEvent(activity.selectedCount
                            - activity.selectedNotes.size());
                    NotepadLogger.writeLog("NotepadActivity",
                            "批量删除成功计数："
                                    + NotepadActivity.deletedCount);
                    // A deleted count of zero skips the deleted-book sync.
                    if (NotepadActivity.deletedCount > 0) {
                        NotepadUtils.syncDeletedBooks();
                    }
                }
            } else {
                // 计数
                NotepadUtils.recordEvent(activity.selectedCount
                        - activity.selectedNotes.size());
                NotepadLogger.writeLog("NotepadActivity",
                        "批量删除成功计数："
                                + NotepadActivity.deletedCount);
                if (NotepadActivity.deletedCount > 0) {
                    NotepadUtils.syncDeletedBooks();
                }
            }
        }
}
