package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.joint;

import android.view.View;

final class JointClickListener implements View.OnClickListener {
    final JointActivity activity;

    JointClickListener(JointActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Every click goes to JointActivity.confirmBack; the clicked view is ignored.
     */
    public final void onClick(View v) {
        JointActivity.confirmBack(this.activity);
    }
}
