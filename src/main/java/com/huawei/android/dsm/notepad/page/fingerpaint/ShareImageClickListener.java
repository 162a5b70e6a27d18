package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

/**
 * Share dialog of the viewer: closes it and shares the note as one image.
 */
final class ShareImageClickListener implements View.OnClickListener {
    final FingerpaintViewActivity activity;

    ShareImageClickListener(FingerpaintViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog.dismiss();
        activity.shareAsImage(activity.bookValues);
    }
}
