/*
 * Routes CommonActivity's messages by their what code: 4 shows the publish failure toast, 3 closes
 * dialog 0 and reports a GPS error, 1 refreshes the arrow buttons for a checked id, and 2 passes
 * the message to the location handler. Other codes do nothing before the base handling.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class CommonActivityHandler extends Handler {
    final CommonActivity activity;

    CommonActivityHandler(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                Toast.makeText(activity, activity.getString(R.string.publishblog_fail), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                // removeDialog also drops the cached instance, so a later showDialog(0) builds a
                // new one.
                activity.removeDialog(0);
                String TOAST_GPS_ERROR = activity.getString(R.string.publishblog_gps_error_prompt);
                activity.showToast(TOAST_GPS_ERROR);
                break;
            case 1:
                // arg1 carries the checked id.
                int checkId = msg.arg1;
                CommonActivity.updateArrowButtons(activity, checkId);
                break;
            case 2:
                CommonActivity.onLocationResult(activity, msg);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
