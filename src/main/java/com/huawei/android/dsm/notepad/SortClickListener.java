/*
 * Click handler that opens the activity's more menu through showMoreMenu, whatever view was
 * clicked.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;

final class SortClickListener implements View.OnClickListener {
    final NotepadActivity activity;

    SortClickListener(NotepadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showMoreMenu();
    }
}
