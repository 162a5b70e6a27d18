package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.Intent;
import android.view.View;

import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.ShortCutUtil;

final class FinishAndSaveClickListener implements View.OnClickListener {
    final FingerpaintViewActivity activity;

    FinishAndSaveClickListener(FingerpaintViewActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // The shortcut to remove is identified by the book's build time, carried as the build_time
        // extra.
        Intent intent = new Intent();
        intent.putExtra("build_time", activity.buildTime);
        ShortCutUtil.removeShortcut(activity, intent);
        // Sync records that point at this book id are deactivated.
        SyncInfoDao.deactivateByRefId((long) activity.bookId, activity.getContentResolver());
        NotepadUtils.refreshDetailWidget(activity.getApplicationContext());
        // Server sync is turned off before the deleted books are synced.
        NoteServerSyncManager.getInstance().setEnabled(false);
        NotepadUtils.syncDeletedBooks();
        activity.finish();
    }
}
