/*
 * Click handler that makes the given SD card screen check storage again and show a toast if it is
 * still unavailable.
 */
package com.huawei.android.dsm.notepad.http;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final SdCardUnavailableActivity activity;
    RetryClickListener(SdCardUnavailableActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        activity.showSdNotAvailable();
    }
}
