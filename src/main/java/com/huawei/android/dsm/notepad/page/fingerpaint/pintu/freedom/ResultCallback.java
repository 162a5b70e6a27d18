/*
 * When the picture task finishes, returns the saved picture to the parent activity as RESULT_OK
 * and finishes, or sends message code 1 through mHandler when mPicPath is null.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.freedom;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.huawei.android.dsm.notepad.util.TaskCallback;

import java.io.File;

final class ResultCallback implements TaskCallback {
    final FreedomActivity mActivity;

    ResultCallback(FreedomActivity freedomActivity) {
        this.mActivity = freedomActivity;
    }

    @Override
    public final void onComplete() {
        if (this.mActivity.mPicPath != null) {
            File file = new File(this.mActivity.mPicPath);
            Intent intent = new Intent();
            // A path whose file is missing still yields RESULT_OK, with an intent that carries no
            // data.
            if (file.exists()) {
                intent.setData(Uri.fromFile(file));
            }
            // The result goes to getParent(), the activity that embeds this one.
            this.mActivity.getParent().setResult(Activity.RESULT_OK, intent);
            this.mActivity.finish();
            return;
        }
        this.mActivity.mHandler.sendEmptyMessage(1);
    }
}
