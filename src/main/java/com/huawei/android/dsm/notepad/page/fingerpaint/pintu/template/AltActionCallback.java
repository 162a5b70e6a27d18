/*
 * Task callback that, once the awaited task completes, calls TemplateActivity.shareImage with the
 * activity passed in at construction.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

import com.huawei.android.dsm.notepad.util.TaskCallback;

final class AltActionCallback implements TaskCallback {

    final TemplateActivity activity;

    AltActionCallback(TemplateActivity templateActivity) {
        activity = templateActivity;
    }

    @Override
    public void onComplete() {
        TemplateActivity.shareImage(activity);
    }

}
