/*
 * Handler that reports failed image generation to the user: a message whose what equals 1 shows a
 * long toast with the failure string, and any other message is ignored.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class GenerateHandler extends Handler {

    final TemplateActivity activity;

    GenerateHandler(TemplateActivity templateActivity) {
        activity = templateActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (1 == msg.what) {
            Toast.makeText(activity, activity.getString(R.string.pintu_generate_image_failed),
                    Toast.LENGTH_LONG).show();
        }
    }
}
