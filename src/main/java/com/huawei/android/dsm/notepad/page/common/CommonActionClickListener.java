/*
 * Click handler that saves the current note through the activity's saveNote each time its view is
 * clicked.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

final class CommonActionClickListener implements View.OnClickListener {

    final CommonActivity activity;

    CommonActionClickListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.saveNote();
    }
}
