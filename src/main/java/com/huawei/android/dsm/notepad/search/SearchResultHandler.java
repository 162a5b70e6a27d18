/*
 * Handler that turns message codes 1 and 2 into two download-related text messages shown by the
 * activity. Any other code is ignored.
 */
package com.huawei.android.dsm.notepad.search;

import android.os.Handler;
import android.os.Message;

import com.huawei.android.dsm.notepad.R;

final class SearchResultHandler extends Handler {

    final SearchResultActivity activity;

    SearchResultHandler(final SearchResultActivity activity) {
        // The no-argument Handler constructor binds to the Looper of the creating thread, so this
        // must be built on a thread that has one.
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // There is no default branch, so unknown codes pass without effect.
        switch (msg.what) {
            case 1:
                activity.showMessage(activity.getString(R.string.advance_download_fail));
                break;
            case 2:
                activity.showMessage(activity.getString(R.string.advance_download_null));
                break;
        }
    }

}
