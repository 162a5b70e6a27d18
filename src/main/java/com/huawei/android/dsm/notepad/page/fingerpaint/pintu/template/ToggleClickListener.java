/*
 * Click listener that calls TemplateActivity.callSuperBackPressed on the stored activity when its
 * view is clicked.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {

    final TemplateActivity activity;

    ToggleClickListener(TemplateActivity templateActivity) {
        activity = templateActivity;
    }

    @Override
    public void onClick(View v) {
        TemplateActivity.callSuperBackPressed(activity);
    }

}
