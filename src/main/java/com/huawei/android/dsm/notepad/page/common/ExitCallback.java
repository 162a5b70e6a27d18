/*
 * When the task completes, reports result code 3, requests a sync of notebookId and closes the
 * activity.
 */
package com.huawei.android.dsm.notepad.page.common;

import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.TaskCallback;

final class ExitCallback implements TaskCallback {
    final SetVoiceImageInfoActivity activity;

    ExitCallback(SetVoiceImageInfoActivity act) {
        activity = act;
    }

    @Override
    public final void onComplete() {
        // The result is set before finish(), because a result set after finishing is not delivered
        // to the caller.
        activity.setResult(3);
        NotepadUtils.syncBookById(activity.notebookId, activity.getContentResolver());
        activity.finish();
    }

}
