/*
 * Holds a note path and a new-note flag so that the call to the activity's loadNote can be queued
 * and run later.
 */
package com.huawei.android.dsm.notepad;

final class LoadNoteRunnable implements Runnable {
    final NotepadActivity activity;
    private final String path;
    private final boolean isNew;

    LoadNoteRunnable(NotepadActivity activity, String path, boolean isNew) {
        this.activity = activity;
        this.path = path;
        this.isNew = isNew;
    }

    @Override
    public final void run() {
        this.activity.loadNote(this.path, this.isNew);
    }
}
