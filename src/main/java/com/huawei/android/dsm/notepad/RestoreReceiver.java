/*
 * On its broadcast, asks the user to confirm restoring books in a dialog that cannot be cancelled.
 * The message carries the size of FileManager.allBooks minus one. Confirming runs restoreBooks
 * through RestoreConfirmClickListener, and the cancel button has no listener of its own.
 */
package com.huawei.android.dsm.notepad;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.util.DialogBuilder;

final class RestoreReceiver extends BroadcastReceiver {
    final NotepadActivity activity;

    RestoreReceiver(NotepadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context ct, Intent intent) {
        // With 5 entries in allBooks the message shows 4; an empty list would show -1.
        String msg = ct.getString(R.string.restore_books_prompt_msg, new Object[]{Integer.valueOf(FileManager.allBooks.size() - 1)});
        Dialog dlgRestoreBooks = new DialogBuilder(ct).setTitle(R.string.friendly_tips).setMessage(msg).setPositiveButton(R.string.confirm, new RestoreConfirmClickListener(this)).setNegativeButton(R.string.cancel, null).create();
        // Because the dialog cannot be cancelled, the back key does not dismiss it and one of the
        // two buttons must be chosen.
        dlgRestoreBooks.setCancelable(false);
        dlgRestoreBooks.show();
        // After show(), the window width is set to the dialog_width dimension in pixels.
        WindowManager.LayoutParams attributes = dlgRestoreBooks.getWindow().getAttributes();
        attributes.width = this.activity.getResources().getDimensionPixelSize(R.dimen.dialog_width);
        dlgRestoreBooks.getWindow().setAttributes(attributes);
    }
}
