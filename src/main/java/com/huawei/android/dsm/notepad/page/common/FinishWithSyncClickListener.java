/*
 * On click, removes the note's traces outside the activity and leaves. It removes the home-screen
 * shortcut keyed by buildTime, deactivates sync info for mBookId and refreshes the detail widget.
 * It then disables the note server sync manager, syncs deleted books and finishes.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.Intent;
import android.view.View;

import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.ShortCutUtil;

final class FinishWithSyncClickListener implements View.OnClickListener {
	
	final WebViewActivity activity;
	
    FinishWithSyncClickListener(WebViewActivity act) {
        activity = act;
    }

	@Override
	public final void onClick(View v) {
        Intent shortcut = new Intent();
        // The removal intent carries only the build_time extra.
        shortcut.putExtra("build_time", activity.buildTime);
        ShortCutUtil.removeShortcut(activity, shortcut);
        SyncInfoDao.deactivateByRefId(activity.mBookId, activity.getContentResolver());
        NotepadUtils.refreshDetailWidget(activity);
        NoteServerSyncManager.getInstance().setEnabled(false);
        NotepadUtils.syncDeletedBooks();
        activity.finish();
	}

}
