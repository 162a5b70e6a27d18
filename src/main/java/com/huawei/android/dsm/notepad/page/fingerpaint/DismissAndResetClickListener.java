package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

final class DismissAndResetClickListener implements View.OnClickListener {
    final FingerpaintViewActivity activity;
    DismissAndResetClickListener(FingerpaintViewActivity a) {
        activity = a;
    }
    @Override
    public void onClick(View paramView) {
        if (activity.dialog != null) { activity.dialog.dismiss(); }
        // Runs even when no dialog is open.
        FingerpaintViewActivity.discardPending(activity, activity.pendingItem);
    }
}
