/*
 * Closes the given BigImageActivity when the view it listens to is clicked.
 */
package com.huawei.android.dsm.notepad.page.common.picture;

import android.view.View;

final class ClickFinishListener implements android.view.View.OnClickListener {

    final BigImageActivity activity;

    ClickFinishListener(BigImageActivity bigImageActivity) {
        activity = bigImageActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
