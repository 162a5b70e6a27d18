/*
 * On click, runs the page's JavaScript function saveFinish() in the activity's web view; nothing
 * else is done here.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

final class SaveFinishClickListener implements View.OnClickListener {

    /*package*/ SaveFinishClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    private final WebViewActivity activity;

    @Override
    public final void onClick(View view) {
        activity.mWebView.loadUrl("javascript:saveFinish()");
    }
}
