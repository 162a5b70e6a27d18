package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

/**
 * Share dialog of the viewer: closes it and shares the note as a Flash movie.
 */
final class ShareFlashClickListener implements View.OnClickListener {
    final FingerpaintViewActivity activity;

    ShareFlashClickListener(FingerpaintViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog.dismiss();
        activity.shareAsFlash(activity.bookValues);
    }
}
