/*
 * Click listener that closes the activity's frameDialog; the field is read at click time, so it
 * must be set by then.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final TemplateActivity activity;

    DismissClickListener(TemplateActivity templateActivity) {
        activity = templateActivity;
    }

    @Override
    public void onClick(View v) {
        activity.frameDialog.dismiss();
    }
}
