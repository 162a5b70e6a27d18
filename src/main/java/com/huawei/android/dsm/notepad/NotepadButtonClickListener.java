/*
 * A click listener that calls NotepadActivity.goHome for its activity, whichever view was clicked.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;

final class NotepadButtonClickListener implements View.OnClickListener {
    final NotepadActivity notepadActivity;

    NotepadButtonClickListener(NotepadActivity notepadActivity) {
        this.notepadActivity = notepadActivity;
    }

    @Override
    public final void onClick(View view) {
        NotepadActivity.goHome(this.notepadActivity);
    }
}
