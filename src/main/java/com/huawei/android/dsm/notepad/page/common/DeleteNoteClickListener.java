/*
 * On click, removes the book if it has no note record. It then updates the content hash for the
 * book, disables the server sync manager, starts an immediate sync of that book and finishes the
 * activity.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

import com.huawei.android.dsm.notepad.nssync.common.NoteSyncConverter;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class DeleteNoteClickListener implements View.OnClickListener {

    final CommonActivity activity;

    DeleteNoteClickListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 确保当前CommonBook已经打开
        if (CommonDbHelper.getNoteByBookId(Integer.valueOf(this.activity.bookId),
                this.activity.contentResolver) == null) {
            this.activity.removeBook();
        }

        // 更新数据标签
        NoteSyncConverter.updateContentHash((long) this.activity.bookId);

        // Sync is disabled on the shared NoteServerSyncManager instance before the immediate sync
        // below. Nothing in this listener re-enables it.
        NoteServerSyncManager.getInstance().setEnabled(false);

        // 立即同步
        NotepadUtils.syncBookById(this.activity.bookId, this.activity.getContentResolver());
        this.activity.finish();
    }
}
