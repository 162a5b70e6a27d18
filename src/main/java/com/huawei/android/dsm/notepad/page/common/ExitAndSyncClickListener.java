/*
 * On click, refreshes the current book's content hash, disables the server sync manager and runs
 * NotepadUtils.syncBookById for the book.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

import com.huawei.android.dsm.notepad.nssync.common.NoteSyncConverter;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class ExitAndSyncClickListener implements View.OnClickListener {

    /*package*/ ExitAndSyncClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    private final WebViewActivity activity;

    @Override
    public final void onClick(View v) {
        NoteSyncConverter.updateContentHash(activity.mBookId);

        NoteServerSyncManager.getInstance().setEnabled(false);
        NotepadUtils.syncBookById(activity.mBookId, activity.getContentResolver());
        // finish() comes last, after every call that reads mBookId and the content resolver.
        activity.finish();
    }
}
