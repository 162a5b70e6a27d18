/*
 * Click handler that calls the static CommonActivity.insertSequence with its activity each time
 * the view is clicked.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.view.View;

final class ZoomRefreshClickListener implements View.OnClickListener {

    final CommonActivity activity;

    ZoomRefreshClickListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CommonActivity.insertSequence(this.activity);
    }
}
