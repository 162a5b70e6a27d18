/*
 * Applies location results on the handler's thread. Code 1 carries the address string in obj. For
 * code 1, unless the activity is finishing, the handler shows the bottom and GPS layouts, displays
 * the address underlined, saves it through saveAddress and removes dialog 0. Code 2 removes dialog
 * 0 and shows the GPS error toast; other codes are ignored.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class PublishResultHandler extends Handler {
    final FingerpaintActivity activity;

    PublishResultHandler(FingerpaintActivity fingerpaintActivity) {
        activity = fingerpaintActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // When the activity is finishing, none of the views are touched and dialog 0 is
                // left as it is.
                if (!activity.isFinishing()) {
                    activity.bottomLayout.setVisibility(View.VISIBLE);
                    // The address string is wrapped in <u> tags and parsed with Html.fromHtml so
                    // the text view shows it underlined.
                    activity.gpsText.setText(Html.fromHtml("<u>" + msg.obj + "</u>"));
                    activity.gpsLayout.setVisibility(View.VISIBLE);
                    FingerpaintActivity.saveAddress(activity, msg.obj.toString());
                    activity.removeDialog(0);
                }
                break;
            case 2:
                // Unlike code 1, this branch removes the dialog and shows the toast even when the
                // activity is finishing.
                activity.removeDialog(0);
                String errorMsg = activity.getString(R.string.publishblog_gps_error_prompt);
                Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
