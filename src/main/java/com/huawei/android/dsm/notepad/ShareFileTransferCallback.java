/*
 * Relays upload completion results to the activity's mUIFileTransferCallback.
 */
package com.huawei.android.dsm.notepad;

import com.huawei.android.dsm.notepad.download.ChatMessage;
import com.huawei.android.dsm.notepad.download.UploadListener;

final class ShareFileTransferCallback implements UploadListener {
    final ShareActivity activity;

    ShareFileTransferCallback(ShareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onUploadFinished(ChatMessage message, boolean success) {
        // The field is read on every event, so a callback set later still receives later results.
        // While the field is null, results are dropped.
        if (this.activity.mUIFileTransferCallback != null) {
            this.activity.mUIFileTransferCallback.onUploadFinished(message, success);
        }

        return;
    }
}
