/*
 * Performs a batch delete when clicked. It records the selection size, deletes the notes in one id
 * list and unlocks those in the other. A sync of deleted books runs only when the unlock list is
 * empty and at least one deletion was counted.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;

import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.util.List;

final class BatchDeleteClickListener implements View.OnClickListener {
    final NotepadActivity activity;
    private final List cannotSharedIds;
    private final List needSharedIds;

    BatchDeleteClickListener(NotepadActivity activity, List cannotSharedId, List needSharedId) {
        this.activity = activity;
        this.cannotSharedIds = cannotSharedId;
        this.needSharedIds = needSharedId;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectedCount = this.activity.selectedNotes.size();
        if (this.cannotSharedIds.isEmpty()) {
            NotepadUtils.recordEvent(this.activity.selectedCount);
        }
        // deletedCount is a static counter. It is reset here so the value read below reflects only
        // what the two calls that follow leave in it.
        NotepadActivity.deletedCount = 0;
        NotepadActivity.deleteNotes(this.activity, this.needSharedIds);
        NotepadActivity.unlockNotes(this.activity, this.cannotSharedIds);
        // With an empty unlock list and a count of 3, the count is logged and the deleted-book
        // sync runs. A count of 0 logs but skips the sync.
        if (this.cannotSharedIds.isEmpty()) {
            NotepadLogger.writeLog("NotepadActivity", "批量删除成功计数：" + NotepadActivity.deletedCount);
            if (NotepadActivity.deletedCount > 0) {
                NotepadUtils.syncDeletedBooks();
            }
        }
    }
}
