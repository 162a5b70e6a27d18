package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final PicMultiSelectActivity activity;

    BackClickListener(PicMultiSelectActivity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public final void onClick(View paramView) {
        // Goes through onBackPressed, so its overrides apply as for the back key.
        this.activity.onBackPressed();
    }
}
