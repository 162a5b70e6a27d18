package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

final class DismissAndRefreshClickListener implements View.OnClickListener {
    final FingerpaintViewActivity activity;
    DismissAndRefreshClickListener(FingerpaintViewActivity a) { activity = a; }
    @Override
    public void onClick(View paramView) {
        if (activity.dialog != null) { activity.dialog.dismiss(); }
        // The dialog is closed first, so the refresh runs with no dialog left on screen.
        FingerpaintViewActivity.refreshPending(activity, activity.pendingItem);
    }
}
