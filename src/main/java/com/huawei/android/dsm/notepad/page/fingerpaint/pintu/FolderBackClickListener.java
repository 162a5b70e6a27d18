/*
 * Finishes the picture folder list activity when the view this listener is attached to is clicked.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.view.View;

final class FolderBackClickListener implements View.OnClickListener {

    final PicFolderListActivity activity;

    FolderBackClickListener(PicFolderListActivity listactivity) {
        activity = listactivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
