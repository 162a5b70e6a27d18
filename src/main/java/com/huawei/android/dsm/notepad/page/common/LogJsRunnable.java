/*
 * Writes a message passed from the page's script to the log under the tag JS.
 */
package com.huawei.android.dsm.notepad.page.common;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class LogJsRunnable implements Runnable {

    /*package*/ LogJsRunnable(WebViewActivity.JavaToJs javaToJs, String string) {
        this.javaToJs = javaToJs;
        this.message = string;
    }

    private final WebViewActivity.JavaToJs javaToJs;

    private final String message;

    @Override
    public final void run() {
        NotepadLogger.writeLog("JS", this.message);
    }

}
