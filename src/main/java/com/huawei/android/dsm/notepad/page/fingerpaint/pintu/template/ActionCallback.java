/*
 * Task callback that, once the awaited task completes, calls TemplateActivity.returnImage with the
 * activity passed in at construction.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

import com.huawei.android.dsm.notepad.util.TaskCallback;

final class ActionCallback implements TaskCallback {

    final TemplateActivity activity;

    ActionCallback(TemplateActivity templateActivity) {
        activity = templateActivity;
    }

    @Override
    public void onComplete() {
        TemplateActivity.returnImage(activity);
    }

}
