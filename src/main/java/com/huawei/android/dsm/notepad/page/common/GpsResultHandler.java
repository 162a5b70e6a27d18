/*
 * Reacts to address lookup results: code 1 shows the resolved address carried in msg, and code 2
 * shows the GPS error prompt as a toast.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.os.Handler;
import android.os.Message;

import com.huawei.android.dsm.notepad.R;

final class GpsResultHandler extends Handler {
	final SetVoiceImageInfoActivity activity;
    GpsResultHandler(SetVoiceImageInfoActivity act) {
    	activity = act;
    }
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                SetVoiceImageInfoActivity.showResolvedAddress(activity, msg);
                break;
            case 2:
                activity.showToast(activity.getString(R.string.publishblog_gps_error_prompt));
                break;
        }
        // Codes other than 1 and 2 only reach the base handler.
        super.handleMessage(msg);
    }
}
