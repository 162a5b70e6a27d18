/*
 * Closes the activity's background dialog when its view is clicked, leaving the page background
 * unchanged.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {

    final CommonActivity activity;

    DialogDismissClickListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.bgDialog.dismiss();
    }
}
