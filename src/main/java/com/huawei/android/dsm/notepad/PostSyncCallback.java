/*
 * Task callback that, on completion, shares the collected text and note list through
 * NotepadActivity.shareFiles. This happens only if the activity is still in the foreground;
 * otherwise the results are not shared.
 */
package com.huawei.android.dsm.notepad;

import com.huawei.android.dsm.notepad.util.TaskCallback;

import java.util.ArrayList;

final class PostSyncCallback implements TaskCallback {
    final NotepadActivity activity;
    private final StringBuilder resultText;
    private final ArrayList noteList;

    PostSyncCallback(NotepadActivity activity, StringBuilder sb, ArrayList list) {
        this.activity = activity;
        this.resultText = sb;
        this.noteList = list;
    }

    @Override
    public final void onComplete() {
        if (this.activity.isForeground) {
            // The builder is turned into a string only now, so text appended before completion is
            // included.
            NotepadActivity.shareFiles(this.activity, this.resultText.toString(), this.noteList);
        }
    }
}
