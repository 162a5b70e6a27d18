/*
 * When the picture task finishes, shares the saved picture through the activity's shareIntent with
 * the share_text string, or sends message code 1 through mHandler when mPicPath is null.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.freedom;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.TaskCallback;

import java.util.ArrayList;
import java.util.List;

final class ShareCallback implements TaskCallback {
    final FreedomActivity mActivity;

    ShareCallback(FreedomActivity freedomActivity) {
        this.mActivity = freedomActivity;
    }

    @Override
    public final void onComplete() {
        if (this.mActivity.mPicPath != null) {
            // shareIntent takes an ArrayList, so the single path is wrapped in a one-element list.
            List arrayList = new ArrayList();
            arrayList.add(this.mActivity.mPicPath);
            String string = this.mActivity.getString(R.string.share_text);
            this.mActivity.shareIntent(0, string, (ArrayList) arrayList);
            return;
        }
        this.mActivity.mHandler.sendEmptyMessage(1);
    }
}
