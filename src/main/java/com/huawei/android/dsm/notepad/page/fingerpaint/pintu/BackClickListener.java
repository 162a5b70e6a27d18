/*
 * Click handler that treats a tap on its view like the system back key, by calling the activity's
 * onBackPressed.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final PicMultiSelectActivity activity;

    BackClickListener(PicMultiSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
