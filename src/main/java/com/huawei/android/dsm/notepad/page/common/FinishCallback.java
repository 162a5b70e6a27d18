/*
 * When a task completes, syncs the book shown by the activity reached through javaToJs, finishes
 * that activity and clears its running flag. SaveDataRunnable clears the same flag after a save.
 */
package com.huawei.android.dsm.notepad.page.common;

import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.TaskCallback;

final class FinishCallback implements TaskCallback {

    /*package*/ FinishCallback(WebViewActivity.JavaToJs javaToJs) {
        this.javaToJs = javaToJs;
    }

    private final WebViewActivity.JavaToJs javaToJs; 

    @Override
    public final void onComplete() {
        NotepadUtils.syncBookById(
                this.javaToJs.activity.mBookId, this.javaToJs.activity.getContentResolver());
        this.javaToJs.activity.finish();
        this.javaToJs.activity.running = false;
    }
}
