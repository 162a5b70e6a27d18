/*
 * Mutable result of one sync task: an int code, an int state that starts at 0, a Note, a set of
 * ContentValues, and the manager the task belongs to. The byte parameter of the package
 * constructor is ignored; that constructor only forwards to the private one.
 */
package com.huawei.android.dsm.notepad.nssync.server.sync;

import android.content.ContentValues;

import com.huawei.resource.Note;

final class TaskResult {
    private int code;
    private Note session;
    private int state;
    final NoteServerSyncManager syncManager;
    private ContentValues values;

    private TaskResult(NoteServerSyncManager syncManager) {
        this.syncManager = syncManager;
        this.state = 0;
    }

    TaskResult(NoteServerSyncManager noteServerSyncManager, byte b) {
        this(noteServerSyncManager);
    }

    public final Note getSession() {
        return this.session;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setValues(ContentValues contentValues) {
        this.values = contentValues;
    }

    public final void setSession(Note mNote) {
        this.session = mNote;
    }

    public final int getCode() {
        return this.code;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final ContentValues getValues() {
        return this.values;
    }

    public final int getState() {
        return this.state;
    }
}
