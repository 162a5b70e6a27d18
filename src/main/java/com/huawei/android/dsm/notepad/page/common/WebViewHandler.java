/*
 * Message 1 closes the web view activity and message 3 makes mSaveButton clickable again. Other
 * codes do nothing beyond the base Handler call.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.os.Handler;
import android.os.Message;

final class WebViewHandler extends Handler {
    final WebViewActivity activity;

    WebViewHandler(WebViewActivity act) {
        activity = act;
    }
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.finish();
                break;
            case 3:
                activity.mSaveButton.setClickable(true);
                break;
            default:
                break;
        }
    }
}
