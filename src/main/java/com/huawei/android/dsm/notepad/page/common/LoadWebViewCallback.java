/*
 * Once loading work completes, and unless the dialog was cancelled, enables JavaScript, registers
 * the Java-to-JS bridge and loads mWebContent wrapped by TagPraser.addHead.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.webkit.WebSettings;

import com.huawei.android.dsm.notepad.page.common.util.TagPraser;
import com.huawei.android.dsm.notepad.util.TaskCallback;

final class LoadWebViewCallback implements TaskCallback {

    /*package*/ LoadWebViewCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    private final WebViewActivity activity;

    @Override
    public final void onComplete() {
        if (!activity.mCancel) {
            WebSettings settings = activity.mWebView.getSettings();
            // Script support and the bridge are set up before the page load starts.
            settings.setJavaScriptEnabled(true);
            activity.addJavaToJsInterface();
            activity.mWebView.loadDataWithBaseURL(null, TagPraser.addHead(activity.mWebContent),
                    "text/html", "utf-8", null);
        }
    }

}
