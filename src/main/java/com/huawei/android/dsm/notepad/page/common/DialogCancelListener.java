/*
 * Handles cancellation of a dialog by raising the activity's mCancel flag and then closing the
 * activity.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {

    /*package*/ DialogCancelListener(WebViewActivity activity) {
        this.activity = activity;
    }

    private final WebViewActivity activity;

    @Override
    public final void onCancel(DialogInterface dialog) {
        // LoadWebViewCallback checks this flag and skips loading the page once it is set.
        activity.mCancel = true;
        activity.finish();
    }

}
