package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

/**
 * Confirm button of the delete-page dialog.
 */
final class DeletePageListener implements View.OnClickListener {
    final FingerpaintActivity activity;

    DeletePageListener(FingerpaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FingerpaintActivity.deletePage(activity);
    }
}
