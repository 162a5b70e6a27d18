/*
 * Handles a cancel of the sending progress dialog. It aborts the current request if one has been
 * built, and clears sending so that a waiting SendTimeoutTask posts no submit message.
 */
package com.huawei.android.dsm.notepad.feedback.info;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {

    /** bind to an instance. */
    final FeedbackActivity activity;

    /**
     * Create an instance
     * @param activity binding target
     */
    DialogCancelListener(FeedbackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (activity.request != null)
            activity.request.cancel();
        activity.sending = false;
    }
}
