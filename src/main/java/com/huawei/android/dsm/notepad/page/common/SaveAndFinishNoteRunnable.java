/*
 * Converts HTML from the page with ResetHtml.save and hands the result to
 * javaToJs.saveAndFinishNote. A null string is ignored, so nothing is saved or closed.
 */
package com.huawei.android.dsm.notepad.page.common;

import com.huawei.android.dsm.notepad.page.common.util.ResetHtml;

final class SaveAndFinishNoteRunnable implements Runnable {

    /*package*/ SaveAndFinishNoteRunnable(WebViewActivity.JavaToJs javaToJs, String string) {
        this.javaToJs = javaToJs;
        this.html = string;
    }

    private final WebViewActivity.JavaToJs javaToJs;

    private final String html;

    @Override
    public final void run() {
        if (this.html != null) {
            ResetHtml resetHtml = new ResetHtml();
            String content = resetHtml.save(this.html);
            this.javaToJs.saveAndFinishNote(content);
        }
    }
}
