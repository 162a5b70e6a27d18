/*
 * Dispatches the image-handling activity's messages by code. It calls activity methods, shows
 * toasts, places the loaded bitmap, sets the address text and closes dialog 0; unknown codes are
 * ignored.
 */
package com.huawei.android.dsm.notepad.page.common.picture;

import android.os.Handler;
import android.os.Message;

import com.huawei.android.dsm.notepad.R;

final class ImageHandleHandler extends Handler {
    final ImageHandleActivity activity;

    ImageHandleHandler(ImageHandleActivity imageHandleActivity) {
        activity = imageHandleActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 7:
            activity.handleAddressResult(msg);
            break;
        case 3:
            activity.showToast(
                    R.string.publishblog_fail);
            activity.finish();
            break;
        case 2:
            activity.showToast(
                    R.string.publishblog_upload_pic);
            break;
        case 1:
            // Code 1 removes dialog 0, while code 6 only dismisses it after placing the bitmap.
            activity.removeDialog(0);
            activity.showToast(
                    R.string.publishblog_gps_error_prompt);
            break;
        case 6:
            activity.touchView.setImageBitmap(activity.bitmap);
            activity.dismissDialog(0);
            break;
        case 21:
            // msg.obj must be a String, such as the place id that GeocodeTask posts under code 21.
            activity.address = ((String) msg.obj);
            activity.positionButton.setText(activity.address);
            break;
        case 9:
            activity.handleLocationError();
            break;
        case 8:
            activity.handleGeocodeResult(msg);
        default:
        }
    }
}
