/*
 * Reloads the activity's web view from an HTML string after passing it through
 * ResetHtml.removeNudeNode. A null string leaves the view unchanged.
 */
package com.huawei.android.dsm.notepad.page.common;

import com.huawei.android.dsm.notepad.page.common.util.ResetHtml;

final class LoadHtmlRunnable implements Runnable {

    /*package*/ LoadHtmlRunnable(WebViewActivity.JavaToJs javaToJs, String string) {
        this.javaToJs = javaToJs;
        this.html = string;
    }

    private final WebViewActivity.JavaToJs javaToJs;

    private final String html;

    @Override
    public final void run() {
        if (this.html != null) {
            String htmlContent = ResetHtml.removeNudeNode(this.html);
            // A null base URL with explicit text/html and utf-8 loads the string as page data.
            this.javaToJs.activity.mWebView.loadDataWithBaseURL(null, htmlContent,
                    "text/html", "utf-8", null);
        }
    }
}
