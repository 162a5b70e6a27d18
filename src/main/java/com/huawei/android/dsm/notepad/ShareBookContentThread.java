/*
 * Worker that looks up the book GUID for the activity's bookIdValue through the application
 * content resolver. It passes the GUID to addUrlContent and then posts what 15, carrying the row
 * index, to mHandler.
 */
package com.huawei.android.dsm.notepad;

import android.os.Message;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class ShareBookContentThread extends Thread {
    final ShareActivity activity;
    private final int itemIndex;

    ShareBookContentThread(ShareActivity activity, int itemIndex) {
        super();
        this.activity = activity;
        this.itemIndex = itemIndex;
    }

    @Override
    public final void run() {
        try {
            String guid = BookDbHelper.guidByBookId(this.activity.bookIdValue, DsmApp.getCurrentContext().getContentResolver());
            this.activity.addUrlContent(guid);
            Message msg = new Message();
            msg.what = 15;
            // itemIndex is autoboxed to an Integer, so the handler reads msg.obj as Integer.
            msg.obj = itemIndex;
            this.activity.mHandler.sendMessage(msg);
        } catch(Exception e) {
            NotepadLogger.logException(null, e);
            Message msg = new Message();
            msg.what = 15;
            msg.obj = itemIndex;
            this.activity.mHandler.sendMessage(msg);
        } finally {
            // The finally block runs after either message has been sent, so the check dialog is
            // dismissed on both paths.
            if (this.activity.mDialogCheck != null) {
                this.activity.mDialogCheck.dismiss();
            }
        }
    }
}
