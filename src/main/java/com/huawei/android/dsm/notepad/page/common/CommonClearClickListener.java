/*
 * Clears a note's GPS location by hiding gpsLayout and emptying gpsText, then marks the book with
 * bookId as dirty.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class CommonClearClickListener implements View.OnClickListener {
    final CommonActivity activity;

    CommonClearClickListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.gpsLayout.setVisibility(View.GONE);
        activity.gpsText.setText("");
        // Uses the content resolver of the application-wide context from DsmApp rather than the
        // activity's own.
        NotepadUtils.markNoteDirty(activity.bookId, DsmApp.getGlobalContext().getContentResolver());
    }
}
