/*
 * Handler that turns message code 1, the code ResultCallback and ShareCallback send when mPicPath
 * is null, into a long toast on the activity.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.freedom;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class ImageFailHandler extends Handler {
    final FreedomActivity mActivity;

    ImageFailHandler(FreedomActivity freedomActivity) {
        // The no-argument constructor binds the handler to the looper of the thread that creates
        // it.
        super();
        this.mActivity = freedomActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        // Only message code 1 shows the failure toast; other codes are ignored.
        if (1 == message.what) {
            Toast.makeText(this.mActivity, this.mActivity.getString(R.string.pintu_generate_image_failed), Toast.LENGTH_LONG).show();
        }
    }
}
