/*
 * Click handler that switches off the shared note server sync manager; the clicked view and the
 * stored activity play no part in it.
 */
package com.huawei.android.dsm.notepad.category;

import android.view.View;

import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;

final class CancelClickListener implements View.OnClickListener {
    final WastepaperBasketActivity activity;

    CancelClickListener(WastepaperBasketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NoteServerSyncManager.getInstance().setEnabled(false);
    }
}
