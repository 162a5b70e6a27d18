/*
 * Defers a call to NotepadActivity.collectShareContent with the ids that cannot be shared, a
 * result text builder and a note list, so the work can be queued and run later. The builder and
 * list are passed by reference, so anything the call writes into them is visible to whoever holds
 * them.
 */
package com.huawei.android.dsm.notepad;

import java.util.ArrayList;

final class DeleteRunnable implements Runnable {
    final NotepadActivity activity;
    private final ArrayList cannotShareIds;
    private final StringBuilder resultText;
    private final ArrayList noteList;

    DeleteRunnable(NotepadActivity activity, ArrayList cannotShareIds, StringBuilder sb, ArrayList list) {
        this.activity = activity;
        this.cannotShareIds = cannotShareIds;
        this.resultText = sb;
        this.noteList = list;
    }

    @Override
    public final void run() {
        NotepadActivity.collectShareContent(this.activity, this.cannotShareIds, this.resultText, this.noteList);
    }
}
