/*
 * Deletes the shown book on click. It removes the home-screen shortcut matched by the book's build
 * time, deactivates the book's sync record, refreshes the detail widget, disables the server sync
 * manager, starts syncing of deleted books and then closes the activity.
 */
package com.huawei.android.dsm.notepad.page.checklist;

import android.content.Intent;
import android.view.View;

import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.ShortCutUtil;

final class ChecklistDeleteClickListener implements View.OnClickListener {
    final ChecklistViewActivity activity;

    ChecklistDeleteClickListener(ChecklistViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        // The shortcut is identified by the build_time extra, not by the book id.
        intent.putExtra("build_time", this.activity.buildTime);
        ShortCutUtil.removeShortcut(this.activity, intent);
        SyncInfoDao.deactivateByRefId((long) this.activity.bookId, this.activity.getContentResolver());
        NotepadUtils.refreshDetailWidget(this.activity.self);
        NoteServerSyncManager.getInstance().setEnabled(false);
        NotepadUtils.syncDeletedBooks();
        this.activity.self.finish();
    }
}
