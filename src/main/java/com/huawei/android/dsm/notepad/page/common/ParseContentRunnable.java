/*
 * Converts the activity's stored note content into HTML with TagPraser, using the book folder
 * path. The result goes into mWebContent, which LoadWebViewCallback loads into the web view.
 */
package com.huawei.android.dsm.notepad.page.common;

import com.huawei.android.dsm.notepad.page.common.util.TagPraser;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.IOException;

final class ParseContentRunnable implements Runnable {

    /*package*/ ParseContentRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    private final WebViewActivity activity;

    @Override
    public final void run() {
        final TagPraser tagParser = new TagPraser(activity.mCommonContent, activity.mBookPath, activity);
        try {
            activity.mWebContent = tagParser.praseText();
        } catch (IOException e) {
            // On IOException, mWebContent keeps its previous value.
            NotepadLogger.logException(null, e);
        }
    }
}
