package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Routes a dialog choice to one of three activity handlers. status must be non-null because it is
 * unboxed.
 */
final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final NotepadActivity activity;
    private final ContentValues values;
    private final int defaultResId;
    private final String title;
    private final Integer status;

    ConfirmDialogClickListener(NotepadActivity activity, Integer status, ContentValues values, int defaultResId, String title) {
        this.activity = activity;
        this.status = status;
        this.values = values;
        this.defaultResId = defaultResId;
        this.title = title;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Status 8 takes priority over the title check.
        if (8 == this.status.intValue()) {
            NotepadActivity.performGifAction(this.activity, which, this.values, this.defaultResId);
        } else if (TextUtils.isEmpty(this.title)) {
            this.activity.performAction(which, this.values, this.defaultResId);
        } else {
            this.activity.promptPassword(this.title, which, this.values, this.defaultResId);
        }
    }
}
