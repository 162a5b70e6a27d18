package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Routes a dialog choice to one of three activity handlers. type must be non-null because it is
 * unboxed.
 */
final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final NotepadActivity activity;
    private final ContentValues values;
    private final int noteId;
    private final String password;
    private final Integer type;

    ConfirmDialogClickListener(NotepadActivity activity, Integer type, ContentValues values, int noteId, String password) {
        this.activity = activity;
        this.type = type;
        this.values = values;
        this.noteId = noteId;
        this.password = password;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Type 8 takes priority over the password check.
        if (8 == this.type.intValue()) {
            NotepadActivity.performGifAction(this.activity, which, this.values, this.noteId);
        } else if (TextUtils.isEmpty(this.password)) {
            this.activity.performAction(which, this.values, this.noteId);
        } else {
            this.activity.promptPassword(this.password, which, this.values, this.noteId);
        }
    }
}
