/*
 * Positive-button handler for the restore prompt that reaches the activity through its
 * RestoreReceiver and calls restoreBooks.
 */
package com.huawei.android.dsm.notepad;

import android.view.View;

final class RestoreConfirmClickListener implements View.OnClickListener {
    final RestoreReceiver receiver;

    RestoreConfirmClickListener(RestoreReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onClick(View view) {
        NotepadActivity.restoreBooks(this.receiver.activity);
    }
}
