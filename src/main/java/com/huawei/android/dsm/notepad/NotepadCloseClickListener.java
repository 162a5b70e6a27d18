/*
 * Click handler for a close control that calls the activity's cancelDownload, whatever view was
 * clicked.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;

final class NotepadCloseClickListener implements View.OnClickListener {
    final NotepadActivity activity;

    NotepadCloseClickListener(NotepadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.cancelDownload();
    }
}
